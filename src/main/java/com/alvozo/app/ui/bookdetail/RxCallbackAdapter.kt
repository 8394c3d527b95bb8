package com.alvozo.app.ui.bookdetail

/** The one Rx callback adapter (com.alvozo.app.FunctionConsumer) under the name the comment editing gives it. */
typealias RxCallbackAdapter = com.alvozo.app.FunctionConsumer
