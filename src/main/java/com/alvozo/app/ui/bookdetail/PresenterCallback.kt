package com.alvozo.app.ui.bookdetail

/** The adapter's plain presenter callbacks: any one-argument callback it hands the value to (kind 2). */
typealias PresenterCallback = (Any?) -> Any?
