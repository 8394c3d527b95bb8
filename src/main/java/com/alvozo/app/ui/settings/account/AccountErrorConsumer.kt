package com.alvozo.app.ui.settings.account

/** Told of each error that an account request of the settings pages ends with. */
fun interface AccountErrorConsumer {
    fun invoke(error: Any?): Any?
}
