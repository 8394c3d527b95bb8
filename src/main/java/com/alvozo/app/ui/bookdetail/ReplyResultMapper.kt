package com.alvozo.app.ui.bookdetail

import app.net.mime.LoadResult
import app.net.mime.SuccessState
import functions.Callback2

/** Maps the fetched reply [id] of comment [commentId] to a successful LoadResult of the two ids and the reply. */
class ReplyResultMapper(val commentId: Int, val id: Int, val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any = LoadResult(SuccessState, Triple(commentId, id, value))
}
