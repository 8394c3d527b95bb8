/*
 * Handles two seek bars of the reader settings panel, chosen by action. Action 0 sets the
 * auto-reading speed when a drag ends. Any other action applies the brightness bar to the activity
 * window while the user drags. Every stop of a touch is reported to analytics.
 */
package app.download

import android.widget.SeekBar

import app.framework.common.ui.reader_group.ReaderEventListener

import com.alvozo.app.ui.reader.ReaderSettingView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderBrightnessSeekListener(
	val settingView: ReaderSettingView,
	val action: Int,
) : SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		when (action) {
			0 -> handleProgressChanged(seekBar, progress, fromUser)
			else -> {
				// Only user drags change brightness, so programmatic progress updates are ignored.
				// A negative value sets -1, which lets the window follow the system brightness.
				// Otherwise 0..255 maps to 0..1, so 128 gives about 0.50.
				if (fromUser) {
					val listener = settingView.settingChangeListener
					if (listener != null) {
						val brightness = settingView.brightnessSeekBar.progress
						val fragment = (listener as ReaderEventListener).fragment
						val window = fragment.requireActivity().window
						val params = window.attributes
						if (brightness < 0) {
							params.screenBrightness = -1.0f
						} else {
							params.screenBrightness = (brightness.toFloat() / 255.0f)
						}
						// Reassigning attributes is what makes the window apply the changed
						// brightness.
						window.attributes = params
					}
				}
			}
		}
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {
		when (action) {
			0 -> handleStartTracking(seekBar)
			else -> {}
		}
	}

	override fun onStopTrackingTouch(seekBar: SeekBar?) {
		when (action) {
			0 -> handleStopTracking(seekBar)
			else -> SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
		}
	}

	private fun handleProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

	private fun handleStartTracking(seekBar: SeekBar?) {}

	private fun handleStopTracking(seekBar: SeekBar?) {
		settingView.menuListener?.let { listener ->
			val progress = seekBar?.progress ?: 0
			// Higher progress means a shorter duration. Progress 8 gives (18 - 8) * 10000 = 100000
			// ms, and progress 18 gives zero.
			val delayMillis = (18 - progress) * 10000L
			val fragment = (listener as ReaderEventListener).fragment
			fragment.mAutoReadingController.let { controller ->
				if (controller.durationMillis != delayMillis) {
					controller.durationMillis = delayMillis
					controller.animator?.let { animator ->
						// Restart the running animation from its current position with the new speed
						val fraction = (animator.animatedValue as? Float) ?: 0.0f
						controller.paused = true
						animator.cancel()
						// Only the unplayed part is run again at the new speed. With fraction 0.4
						// and 100000 ms, the new animator lasts 60000 ms and is given 0.4 as its
						// starting fraction.
						val newDuration = (delayMillis * (1.0f - fraction)).toLong()
						val newAnimator = controller.createAnimator(newDuration, fraction)
						newAnimator.start()
						controller.animator = newAnimator
					}
				}
				val store = fragment.autoReadingViewModel().repository.cache
				store.cache.remove(
					progress,
					"${store.userId()}_reader_auto_reading_speed"
				)
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
	}
}
