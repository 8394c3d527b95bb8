package com.alvozo.app.ui.library

/** The request error step under the name the library screen gives it. */
typealias ApiErrorMapper = app.rxsupport.ApiErrorMapper
