package app.framework.common.ui.reader_group

import android.view.MotionEvent
import android.view.View
import com.bytedance.sdk.openadsdk.common.apu
import com.google.android.material.textfield.i_2
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.NativeAdInternal

/**
 * Library internals once merged into ReaderGroupTouchListener (kinds 1 to 4: an ad SDK's view,
 * Material's text field end icon, Unity's and Vungle's ad web views). Nothing in the app makes a
 * ReaderGroupTouchListener of these kinds (only kinds 0, the reader, and 5, a text's links), so
 * they stay here, out of the build.
 */
internal fun readerGroupTouchInternals(target: Any, kind: Int, v: View, event: MotionEvent): Boolean {
        when (kind) {
            1 -> {
             return apu.f(target as apu, v, event)
            }
            2 -> {
              val field = target as i_2
              if (event.action == MotionEvent.ACTION_UP) {
                val upDownInterval = System.currentTimeMillis() - field.o

                // A negative interval (the clock went back) or one over 300 ms clears m before t()
                // runs.
                if (upDownInterval < 0 || upDownInterval > 300) {
                  field.m = false
                }

                field.t()
                field.m = true
                // This release time is what the next ACTION_UP measures its interval from.
                field.o = System.currentTimeMillis()
              }

              return false
            }
            3 -> {
             return AndroidWebViewContainer.a(target as AndroidWebViewContainer, v, event)
            }
            4 -> return NativeAdInternal.a(target as NativeAdInternal, v, event)

            else -> return false
        }
}
