package app.framework.common.ui.reader_group

import app.model.ChapterEntry
import app.model.ReadLog

/**
 * Tests a value against [chapterId]: kind 1, a catalog row of that chapter; kind 2, a read log
 * (another device's place in the book) that points at another chapter than the one opened.
 */
class ChapterMatcher(val chapterId: Int, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = when (kind) {
        2 -> (value as ReadLog).chapterId != chapterId
        else -> (value as ChapterEntry).id == chapterId
    }
}

/** The view model's name for the same test. */
typealias ChapterIdPredicate = ChapterMatcher
