package com.alvozo.app.ui.mine

/** The mine tab's stream steps under the name its view model gives them: each value handed to a function. */
typealias MineFunctionAdapter = com.elritix.data.FunctionAdapter
