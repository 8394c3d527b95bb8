// Stand-in for the Moloco SDK's activity-focus reporter (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u):
// the block it hands back records nothing and returns at once.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

object u {
    @JvmStatic
    fun a(isWindowFocused: Boolean, activity: Activity, continuation: Any?): suspend CoroutineScope.() -> Unit = {}
}
