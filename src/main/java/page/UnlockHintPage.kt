package page

import com.readergroup.app.model.PageItem
import render.layout.PageRenderer

/**
 * A locked chapter shown as one unlock page: its title and the start of its text, laid out as a
 * [MessagePage] of style UNLOCK.
 */
class UnlockHintPage(
    chapterId: Int,
    prevId: Int?,
    nextId: Int?,
    title: String,
    content: String,
    displayMode: Int,
) : LockedPage() {
    private val message =
        MessagePage(chapterId, prevId, nextId, title, content, displayMode, PageItem.PageStyle.UNLOCK)

    override fun addObserver(pageRenderer: PageRenderer) = message.addObserver(pageRenderer)

    override fun removeObserver(pageRenderer: PageRenderer) = message.removeObserver(pageRenderer)

    override fun getCount(): Int = message.count

    override fun getFirst(): PageItem = message.first

    override fun getAt(i: Int): PageItem? = message.getAt(i)

    override fun getPrevious(i: Int): PageItem? = message.getPrevious(i)

    override fun getNext(i: Int): PageItem? = message.getNext(i)

    override fun getMinValue(): Int? = message.minValue

    override fun getMaxValue(): Int? = message.maxValue
}
