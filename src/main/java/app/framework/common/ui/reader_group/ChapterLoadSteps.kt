package app.framework.common.ui.reader_group

import app.model.BookAndExtension

/**
 * A chapter opened by loadChapter, once loaded: its pages are handed to the reader view, to open
 * at [position], as a preloaded chapter's are (ChapterResultHandler kind 0), unless the caller
 * asked for no notice. The loaded value is passed on unchanged.
 */
class ChapterLoadedCallback(
    val owner: ReaderViewModel,
    val chapterId: Int,
    val notifyLoaded: Boolean,
    val position: Int,
    val direction: Int,
) : functions.Callback2 {
    override fun invoke(p1: Any?): Any? {
        if (notifyLoaded) ChapterResultHandler(chapterId, direction, 0, owner, position).invoke(p1)
        return p1
    }
}

/** Pairs a chapter with its download list (the zip of buildChapterSource): ReaderGroupFunction2 kind 0. */
typealias ChapterPairZipper = ReaderGroupFunction2

/**
 * Joins the book, its subscription setting and its reserved chapters as they load together: the
 * book's extension (where the user stopped reading) goes on; the other two are saved on the way.
 */
class ReaderStateCombiner(val owner: ReaderViewModel, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(book: Any?, subscribe: Any?, reserve: Any?): Any? = (book as BookAndExtension).extension
}
