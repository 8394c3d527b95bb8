package com.alvozo.app.ui.rewards

/** The Rx callback adapter under the name the rewards screens use. */
typealias RewardFunctionAdapter = com.alvozo.app.FunctionConsumer
