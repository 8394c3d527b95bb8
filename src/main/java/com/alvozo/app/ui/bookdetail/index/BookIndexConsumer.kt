/*
 * Adapts the index screen's callback objects to RxJava. accept sends a value to the target, cast
 * to the class that caseId selects. apply runs a ResultTripleMapper target and casts its output to
 * LoadResult.
 */
package com.alvozo.app.ui.bookdetail.index

import com.alvozo.app.ui.bookdetail.ResultTripleMapper
import com.alvozo.app.ui.bookdetail.topfans.TopFansCallback
import com.alvozo.app.ui.bookdetail.topfans.TopFansStateConsumer
import com.alvozo.app.ui.comment.CommentEventHandler
import com.alvozo.app.ui.comment.LikeResultHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.net.mime.LoadResult

class BookIndexConsumer(
    val target: Function1<*, *>,
    val caseId: Int
) : Consumer<Any?>, Function<Any, Any> {
    /**
     * caseId must match the target's real class. A mismatch is not caught at construction but
     * throws ClassCastException when a value arrives. For example, caseId 0 with a
     * BookIndexHandler target calls that handler's invoke.
     */
    override fun accept(param: Any?) {
        when (caseId) {
            0 -> (target as BookIndexHandler).invoke(param)
            1, 2, 3, 4, 5, 6 -> (target as BookIndexStateConsumer).invoke(param)
            7 -> (target as BookDetailIndexFunction).invoke(param as app.model.Book)
            8, 9, 10 -> (target as TopFansCallback).invoke(param)
            11, 12 -> (target as TopFansStateConsumer).invoke(param)
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> (target as CommentEventHandler).invoke(param)
            27 -> (target as LikeResultHandler).invoke(param)
            else -> (target as LikeResultHandler).invoke(param)
        }
    }

    override fun apply(p0: Any): Any = (target as ResultTripleMapper).invoke(p0) as LoadResult<*>
}
