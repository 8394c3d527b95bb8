package app.framework.common.ui.reader_group

import android.view.View
import ms.OnLayerClickListener
import ms.OnLayerDismissListener

/**
 * A tap on the paragraph tooltip (showReaderTooltip): the paragraph's comments, through the
 * fragment's paragraph action (ReaderClickListener kind 0) for paragraph [paragraph] and its [text].
 */
class TooltipClickListener(val fragment: ReaderGroupFragment, val paragraph: Int, val text: String) : OnLayerClickListener {
    override fun onClick(layer: per.goweii.anylayer.c, view: View) {
        ReaderClickListener(fragment, paragraph, text, layer).onClick(view)
    }
}

/** The paragraph tooltip gone: the selection is cleared and auto reading goes on. */
class TooltipDismissListener(val fragment: ReaderGroupFragment) : OnLayerDismissListener {
    override fun onDismissed(layer: per.goweii.anylayer.c) {
        fragment.sourceKey = ""
        fragment.tooltipLayer = null
        fragment.binding.readerPageView.getCurrentPageView()?.let {
            it.selectedParagraph = -1
            it.invalidate()
        }
        fragment.mAutoReadingController.resume()
    }
}
