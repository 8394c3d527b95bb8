package com.alvozo.app.ui.rewards.exchange

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The voucher shop's refreshing flag (true while a pull-to-refresh runs). */
class LoadingHelper : ViewModel() {
    val refreshing = MutableStateFlow(false)

    fun emitDataRefreshing(isRefreshing: Boolean) {
        refreshing.value = isRefreshing
    }
}
