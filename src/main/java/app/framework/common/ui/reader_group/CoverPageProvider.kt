package app.framework.common.ui.reader_group

import com.readergroup.app.model.PageItem.PageStyle
import cover.BillingCoverInfo
import app.model.Book
import render.layout.PageRenderer
import com.readergroup.app.model.PageItem
import app.ui.shared.ResultProvider
import pagemodel.TextPageData

/**
 * Provides the cover page of a book for the reader.
 */
class CoverPageProvider(
    val bookInfo: Book,
    val pageCount: Int,
    val chapterId: Int?,
    val volumeId: Int?,
    val totalNum: Int,
    var isLastChapter: Boolean
) : ResultProvider() {

    /** Whether the book is on the shelf, as the reader fragment sets it; the cover shows it. */
    var inLibrary: Boolean
        get() = isLastChapter
        set(value) {
            isLastChapter = value
        }

    override fun addObserver(layout: PageRenderer) {
        // No layout work required for cover pages
    }

    override fun removeObserver(layout: PageRenderer) {
        // No layout work required for cover pages
    }

    override fun getCount(): Int = pageCount

    /**
     * volumeId serves as the minimum and chapterId as the maximum; either may be null.
     */
    override fun getMinValue(): Int? = volumeId

    override fun getMaxValue(): Int? = chapterId

    /**
     * A cover has no neighbouring pages: previous and next are always null.
     */
    override fun getPrevious(index: Int): PageItem? = null

    override fun getFirst(): PageItem {
        // firstPage and pageAt build identical items, and chapterIndex is ignored.
        val item = PageItem(
            PageStyle.COVER,
            pageCount,
            TextPageData(),
            0,
            1,
            "title",
            "",
            ArrayList(),
            "0"
        )
        // isLastChapter is read when the item is built, so changing it affects only items built
        // afterwards.
        item.extraData = BillingCoverInfo(bookInfo, totalNum, isLastChapter)
        return item
    }

    override fun getAt(chapterIndex: Int): PageItem {
        val item = PageItem(
            PageStyle.COVER,
            pageCount,
            TextPageData(),
            0,
            1,
            "title",
            "",
            ArrayList(),
            "0"
        )
        item.extraData = BillingCoverInfo(bookInfo, totalNum, isLastChapter)
        return item
    }

    override fun getNext(index: Int): PageItem? = null
}
