package com.alvozo.app.ui.settings

/** The Rx callback adapter under the name the settings screens use. */
typealias RxFunctionWrapper = com.alvozo.app.FunctionConsumer
