package app.ui.widget

import com.alvozo.app.widgets.SegmentSeekBar

/** A seek listener of a [SegmentSeekBar]; a step change does nothing unless a subclass says. */
open class BaseHolder : SegmentSeekBar.OnSeekListener {
    override fun onSeek(seekBar: SegmentSeekBar, progress: Int) {}
}
