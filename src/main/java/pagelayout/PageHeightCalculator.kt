package pagelayout

import com.readergroup.app.model.PageItem

/** Tells the reader how tall a page of each style is, given the height it measured itself. */
abstract class PageHeightCalculator {
    abstract fun getPageHeight(pageStyle: PageItem.PageStyle, selfHeight: Float): Float

    /** The height of the view over a page of [pageStyle] in a page [viewHeight] tall, as the page asks it. */
    fun getExtraViewHeight(pageStyle: PageItem.PageStyle, viewHeight: Int): Float =
        getPageHeight(pageStyle, viewHeight.toFloat())
}
