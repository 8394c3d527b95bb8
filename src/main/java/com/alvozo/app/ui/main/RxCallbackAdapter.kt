package com.alvozo.app.ui.main

/** The one Rx callback adapter (com.alvozo.app.FunctionConsumer) under the name the payment steps give it. */
typealias RxCallbackAdapter = com.alvozo.app.FunctionConsumer
