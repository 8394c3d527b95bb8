package pagelayout

import com.readergroup.app.model.PageItem

/** Tells the reader how tall a page of each style is, given the height it measured itself. */
abstract class PageHeightCalculator {
    abstract fun getPageHeight(pageStyle: PageItem.PageStyle, selfHeight: Float): Float
}
