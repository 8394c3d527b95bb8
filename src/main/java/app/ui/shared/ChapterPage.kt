package app.ui.shared

import com.readergroup.app.model.PageItem
import model.ChapterCell
import model.LayoutResult
import render.layout.PageRenderer

/**
 * The pages of one text chapter: the chapter's text broken into lines and packed into screens
 * ([cells]) by the renderer it is observed by. [position] is the text offset reading resumes at,
 * [nextId] the next chapter; [bookmarkPositions] holds the keys of the bookmarked pages (their
 * text offsets). [displayMode] is the reader's display mode, and the two spacings the room kept
 * above the title and below the text.
 */
class ChapterPage(
    chapterId: Int,
    val title: String,
    val content: String,
    val position: Int,
    val nextId: Int?,
    bookmarks: List<Int>,
    val displayMode: Int,
    val titleSpacing: Float,
    val bottomSpacing: Float,
) : ChapterItem(chapterId) {
    val cells = ArrayList<ChapterCell>()
    val bookmarkPositions: ArrayList<String> = bookmarks.mapTo(ArrayList()) { it.toString() }
    val titleLines = ArrayList<LayoutResult>()

    /** The renderer the pages were last laid out with. */
    var pageConfig: PageRenderer? = null

    /** Cell indexes an ad cell was put in front of, and whether an ad cell closes the chapter. */
    var adPositions: Set<Int>? = null
    var appendTailAd: Boolean = false

    override fun addObserver(pageRenderer: PageRenderer) {
        pageConfig = pageRenderer
        titleLines.clear()
        titleLines.addAll(PageRenderer.layoutText(pageRenderer, title))
        val words = PageRenderer.segmentWords(content, "")
        val lines = pageRenderer.breakLines(words, true)
        cells.clear()
        cells.addAll(pageRenderer.paginate(titleLines.size, lines))
    }

    override fun removeObserver(pageRenderer: PageRenderer) {
        if (pageConfig === pageRenderer) pageConfig = null
    }

    /**
     * Takes [config] as the renderer of the pages after cells were put in (ad cells, which keep
     * the index of the cell after them); each page is made from its cell when asked for.
     */
    fun rebuild(config: PageRenderer?) {
        pageConfig = config
    }

    override fun getCount(): Int = cells.size

    override fun getFirst(): PageItem? = getAt(0)

    override fun getAt(i: Int): PageItem? {
        if (i < 0 || i >= cells.size) return null
        val cell = cells[i]
        // An ad cell starts at offset -1.
        val style = if (cell.start == -1) PageItem.PageStyle.NATIVE_AD else PageItem.PageStyle.CONTENT
        val item = PageItem(style, chapterId, cell, i, cells.size, title, content, titleLines, "${i + 1}/${cells.size}")
        item.isBookmarked = bookmarkPositions.contains(cell.bookmarkKey) && cell.lines.isNotEmpty()
        return item
    }

    override fun getPrevious(i: Int): PageItem? = getAt(i - 1)

    override fun getNext(i: Int): PageItem? = getAt(i + 1)

    /** The page knows no previous chapter. */
    override fun getMinValue(): Int? = null

    override fun getMaxValue(): Int? = nextId
}
