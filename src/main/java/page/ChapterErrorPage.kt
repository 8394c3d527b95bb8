package page

import com.readergroup.app.model.PageItem

/** The page shown for a chapter that failed to load. */
class ChapterErrorPage(
    chapterId: Int,
    prevId: Int?,
    nextId: Int?,
    title: String,
    content: String,
    displayMode: Int,
) : MessagePage(chapterId, prevId, nextId, title, content, displayMode, PageItem.PageStyle.ERROR)
