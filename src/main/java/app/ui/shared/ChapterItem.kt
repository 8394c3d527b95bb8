package app.ui.shared

import com.readergroup.app.model.PageItem
import render.layout.PageRenderer

/**
 * A chapter as the reader pager holds it: the chapter's id, the offset and limit it was loaded
 * with, whether loading failed, and the pages ([page]) it shows, to which every page request is
 * handed on (a chapter without pages, a locked one with no unlock hint say, has none). The chapter's comments are kept here for its end page.
 */
open class ChapterItem(
    val chapterId: Int,
    val offset: Int,
    val limit: Int,
    val isError: Boolean,
    val page: ResultProvider?,
) : ResultProvider() {
    var comments: Any? = null

    /** True when no comment of the chapter is an author's reply. */
    var noAuthorReply: Boolean = true

    fun itemChapterId(): Int = chapterId

    override fun addObserver(pageRenderer: PageRenderer) = page?.addObserver(pageRenderer) ?: Unit

    override fun removeObserver(pageRenderer: PageRenderer) = page?.removeObserver(pageRenderer) ?: Unit

    override fun getCount(): Int = page?.count ?: 0

    override fun getFirst(): PageItem? = page?.first

    override fun getAt(i: Int): PageItem? = page?.getAt(i)

    override fun getPrevious(i: Int): PageItem? = page?.getPrevious(i)

    override fun getNext(i: Int): PageItem? = page?.getNext(i)

    override fun getMinValue(): Int? = page?.minValue

    override fun getMaxValue(): Int? = page?.maxValue
}
