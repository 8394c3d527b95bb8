package page

import app.ui.shared.ResultProvider
import com.readergroup.app.model.PageItem
import model.ChapterCell
import model.LayoutResult
import render.layout.PageRenderer

/**
 * A chapter shown as one page of text in place of its content (a notice from the server, say):
 * the title and the text laid out by the renderer it is observed by. [prevId] and [nextId] are the
 * neighbouring chapters; [style] says how the reader draws the page.
 */
open class MessagePage(
    val chapterId: Int,
    val prevId: Int?,
    val nextId: Int?,
    val title: String,
    val content: String,
    val displayMode: Int,
    val style: PageItem.PageStyle = PageItem.PageStyle.CONTENT,
) : ResultProvider() {
    val titleLines = ArrayList<LayoutResult>()
    var currentPage: ChapterCell? = null

    override fun addObserver(pageRenderer: PageRenderer) {
        titleLines.clear()
        titleLines.addAll(PageRenderer.layoutText(pageRenderer, title))
        val lines = pageRenderer.breakLines(PageRenderer.segmentWords(content, ""), true)
        // Only the first page is shown; text beyond it is cut off.
        currentPage = pageRenderer.paginate(titleLines.size, lines).firstOrNull()
    }

    override fun removeObserver(pageRenderer: PageRenderer) {
    }

    override fun getCount(): Int = 1

    override fun getFirst(): PageItem =
        PageItem(style, chapterId, currentPage ?: ChapterCell(), 0, 1, title, content, titleLines, "1/1")

    override fun getAt(i: Int): PageItem? = if (i == 0) getFirst() else null

    override fun getPrevious(i: Int): PageItem? = null

    override fun getNext(i: Int): PageItem? = null

    override fun getMinValue(): Int? = prevId

    override fun getMaxValue(): Int? = nextId
}
