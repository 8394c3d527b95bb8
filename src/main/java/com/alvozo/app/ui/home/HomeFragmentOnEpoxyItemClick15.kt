/*
 * Emits tab index 2 into the main view model's tab-switch events.
 */
package com.alvozo.app.ui.home

suspend fun HomeFragment.onEpoxyItemClick15() {
    mainViewModel.tabSwitchEvents.emit(2)
}
