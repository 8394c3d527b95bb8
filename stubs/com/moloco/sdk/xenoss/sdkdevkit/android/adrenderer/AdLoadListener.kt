// Stand-in for the Moloco SDK's ad-load listener (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2):
// told when the ad has loaded (a()), timed out (e) or failed (a(internalError)).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a as TimeoutError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c as InternalError

interface e_2 {
    fun a()
    fun e(timeoutError: TimeoutError)
    fun a(internalError: InternalError)
}
