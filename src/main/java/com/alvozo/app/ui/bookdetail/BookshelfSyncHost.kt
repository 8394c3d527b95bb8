/*
 * Wraps one Callback2 so it can be passed wherever a ValueConsumer, ValueFunction or RxJava
 * Predicate is expected. The index given at construction picks which concrete callback class the
 * wrapped object is cast to. apply returns the callback's result as a LoadResult, accept forwards
 * the value and drops any result, and test reads the result as a Boolean. The index must match the
 * callback's real class, and a mismatch only shows up as a ClassCastException on the first call,
 * not at construction.
 */
package com.alvozo.app.ui.bookdetail

import functions.Callback2
import com.alvozo.app.ui.bookdetail.index.BookIndexHandler
import app.net.mime.LoadResult
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate

/** Adapts the book detail callbacks to consumer, function and predicate; [index] selects the callback. */
class BookshelfSyncHost(private val callback: Callback2, private val index: Int) : ValueConsumer, ValueFunction, Predicate<Any> {
    /**
     * Only index 7 casts to CommentEventConverter, while 9 and every other index go to
     * CommentEventMapper; a callback returning anything but a LoadResult throws here.
     */
    override fun apply(value: Any): Any? = when (index) {
        7 -> (callback as CommentEventConverter).invoke(value) as LoadResult<*>
        9 -> (callback as CommentEventMapper).invoke(value) as LoadResult<*>
        else -> (callback as CommentEventMapper).invoke(value) as LoadResult<*>
    }

    override fun accept(value: Any?) {
        // Indexes are grouped by target type: 0, 1, 3 and 4 go to the comment dialog, 5–6 to
        // refresh, 8, 10 and 12 to chapter select, 13–15 to score, 16–19 to tag click, and 20 or
        // any other index to BookIndexHandler.
        when (index) {
            0 -> (callback as CommentDialogHandler).invoke(value)
            1 -> (callback as CommentDialogHandler).invoke(value)
            3 -> (callback as CommentDialogHandler).invoke(value)
            4 -> (callback as CommentDialogHandler).invoke(value)
            5 -> (callback as BookDetailRefreshAction).invoke(value)
            6 -> (callback as BookDetailRefreshAction).invoke(value)
            8 -> (callback as ChapterSelectAction).invoke(value)
            10 -> (callback as ChapterSelectAction).invoke(value)
            12 -> (callback as ChapterSelectAction).invoke(value)
            13 -> (callback as ScoreChangeAction).invoke(value)
            14 -> (callback as ScoreChangeAction).invoke(value)
            15 -> (callback as ScoreChangeAction).invoke(value)
            16 -> (callback as TagClickAction).invoke(value)
            17 -> (callback as TagClickAction).invoke(value)
            18 -> (callback as TagClickAction).invoke(value)
            19 -> (callback as TagClickAction).invoke(value)
            20 -> (callback as BookIndexHandler).invoke(value)
            21 -> (callback as BookIndexHandler).invoke(value)
            22 -> (callback as BookIndexHandler).invoke(value)
            23 -> (callback as BookIndexHandler).invoke(value)
            24 -> (callback as BookIndexHandler).invoke(value)
            25 -> (callback as BookIndexHandler).invoke(value)
            26 -> (callback as BookIndexHandler).invoke(value)
            27 -> (callback as BookIndexHandler).invoke(value)
            28 -> (callback as BookIndexHandler).invoke(value)
            else -> (callback as BookIndexHandler).invoke(value)
        }
    }

    /**
     * test ignores the index and always casts to CommentEventMapper, so that callback must return
     * a Boolean or the cast throws.
     */
    override fun test(value: Any): Boolean = (callback as CommentEventMapper).invoke(value) as Boolean
}
