/*
 * Waits 200 ms, then switches the home state helper to its content view.
 */
package com.alvozo.app.ui.home

import kotlinx.coroutines.delay

suspend fun HomeFragment.showContentAfterDelay() {
    delay(200L)
    mStateHelper.showContent()
}
