package com.alvozo.app.ui.rewards.exchange

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The voucher shop's loading states: [refreshing] while a pull-to-refresh runs, [loading] while an
 * exchange request runs (the result handlers show and dismiss it through [value]).
 */
class LoadingHelper : ViewModel() {
    val refreshing = MutableStateFlow(false)
    val loading = MutableStateFlow(false)

    /** The exchange's loading state under the result handlers' name. */
    val value: LoadingHelper get() = this

    fun emitDataRefreshing(isRefreshing: Boolean) {
        refreshing.value = isRefreshing
    }

    fun show() {
        loading.value = true
    }

    fun dismiss() {
        loading.value = false
    }
}
