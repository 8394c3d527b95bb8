package com.alvozo.app.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locator.ServiceLocator

/** Builds the message list's view model for one message [type], on the signed-in account's repository. */
class NotificationViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationViewModel(ServiceLocator.getAccountStore(), type) as T
}
