package com.alvozo.app.ui.home

/** The Rx callback adapter under the name the home feed's view models use. */
typealias FunctionAdapter = com.alvozo.app.FunctionConsumer
