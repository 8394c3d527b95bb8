package page

import app.ui.shared.ResultProvider

/**
 * A loaded chapter handed to the reader: the chapter, the position to open it at, the direction it
 * was loaded in (-1 the previous chapter, 0 the current one, 1 the next one), whether the reader
 * keeps its position, and the chapter's pages ([page], none for a locked chapter without a hint).
 */
class PageLoadResult(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val keepPosition: Boolean,
    val page: ResultProvider?,
)
