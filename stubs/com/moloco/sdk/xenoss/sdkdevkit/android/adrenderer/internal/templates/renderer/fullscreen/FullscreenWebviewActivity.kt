// Stand-in for the Moloco SDK's fullscreen web-ad activity
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity):
// c_3 refers to the instance being shown, if any.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

class FullscreenWebviewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        c_3 = WeakReference(this)
    }

    override fun onDestroy() {
        if (c_3?.get() === this) c_3 = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        var c_3: WeakReference<FullscreenWebviewActivity>? = null
    }
}
