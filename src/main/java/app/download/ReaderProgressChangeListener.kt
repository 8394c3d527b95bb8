/*
 * Shows the reader's chapter position as a 1-based label while the bar moves, and jumps to the
 * chosen chapter when a user drag ends. The shared dragging flag links the two callbacks.
 */
package app.download

import android.widget.SeekBar

import app.framework.common.ui.reader_group.ReaderEventListener

import com.alvozo.app.ui.reader.ReaderSettingView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.jvm.internal.Ref

class ReaderProgressChangeListener(
	val settingView: ReaderSettingView,
	val dragging: Ref.BooleanRef,
) : SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		// Progress and max are zero-based, so progress 0 with max 9 reads "1/10".
		settingView.progressText.text = "${progress + 1}/${settingView.progressBar.max + 1}"
		dragging.element = fromUser
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {
	}

	override fun onStopTrackingTouch(seekBar: SeekBar?) {
		if (dragging.element) {
			// Cleared first so that a later stop without a drag does not jump again.
			dragging.element = false
			settingView.menuListener?.let { listener ->
				val position = seekBar?.progress ?: 0
				settingView.progressBar.max
				(listener as ReaderEventListener).fragment.jumpToChapter(position, 1)
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
	}
}
