package app.profile

import android.view.Display
import com.google.common.base.q_2
import diagnostics.Diagnostics
import playback.PresenterCallback

/**
 * Library internals that sat in SwitchingAdapter: media3's display listener (the vsync timing read
 * from the display, under Guava-style short names). Nothing in the app constructs or registers
 * it, so this file stays out of the build.
 */
class SwitchingAdapterInternals(val target: Any, val kind: Int) : q_2 {
   /**
    * Derives frame timing from the display's refresh rate. With no display, both fields get the
    * same fixed sentinel instead of a computed value.
    */
   override fun a(display: Display?) {
      val timing = this.target as PresenterCallback
      if (display != null) {
         // Frame duration in nanoseconds, offset at 80% of it.
         timing.vsyncDurationNs = (1E9 / display.refreshRate).toLong()
         // At 60 Hz, 1e9 / 60 truncates to 16,666,666 ns, and 16,666,666 * 80 / 100 = 13,333,332
         // ns. Multiplying before dividing keeps integer division from dropping precision.
         timing.vsyncOffsetNs = timing.vsyncDurationNs * 80L / 100L
         return
      }
      // Reported before the fields are overwritten, so readers never see a stale timing paired
      // with a missing display.
      Diagnostics.onDisplayUnavailable()
      timing.vsyncDurationNs = -9223372036854775807L
      timing.vsyncOffsetNs = -9223372036854775807L
   }
}
