// Stand-in for the Moloco SDK's com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdController:
// the controller contract of a shown ad (events to observe, reset, destroy).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.StateFlow

interface AdController {
    fun observeEvents(): StateFlow<*>
    fun reset()
    fun destroy()
}
