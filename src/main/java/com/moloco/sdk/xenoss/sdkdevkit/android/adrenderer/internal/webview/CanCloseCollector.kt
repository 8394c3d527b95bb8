/*
 * Watches a Compose state that holds a Boolean and, while run's coroutine is active, passes each
 * changed value to canClose through a FlowValueCollector.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.e1_2
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.FlowValueCollector
import kotlinx.coroutines.flow.l2_2

class CanCloseCollector(
    val state: e1_2,
    val canClose: l2_2,
) {
    suspend fun run() {
        snapshotFlow { isVisible(state) }.collect(FlowValueCollector(canClose, 1))
    }

    companion object {
        @JvmStatic
        fun isVisible(state: e1_2): Boolean {
            // Throws ClassCastException if the state holds a non-Boolean value, including null.
            return state.value as Boolean
        }
    }
}
