package prefetch

import app.ui.shared.ResultProvider
import com.readergroup.app.model.PageItem
import model.ChapterCell
import render.layout.PageRenderer

/**
 * The pages of a chapter still being fetched: one loading page, with the chapter's neighbours as
 * its smallest and largest values ([prevChapterId], [nextChapterId]), as every chapter's pages give them.
 */
class ChapterLinks(val chapterId: Int, val prevChapterId: Int?, val nextChapterId: Int?) : ResultProvider() {

    override fun addObserver(pageRenderer: PageRenderer) {}

    override fun removeObserver(pageRenderer: PageRenderer) {}

    override fun getCount(): Int = 1

    override fun getFirst(): PageItem =
        PageItem(PageItem.PageStyle.LOADING, chapterId, ChapterCell(), 0, 1, "", "", emptyList(), "1/1")

    override fun getAt(i: Int): PageItem? = if (i == 0) first else null

    override fun getPrevious(i: Int): PageItem? = null

    override fun getNext(i: Int): PageItem? = null

    override fun getMinValue(): Int? = prevChapterId

    override fun getMaxValue(): Int? = nextChapterId
}
