package com.alvozo.app.ui.profile.nickname

/** The Rx callback adapter under the name this package uses. */
typealias FunctionConsumer = com.alvozo.app.FunctionConsumer
