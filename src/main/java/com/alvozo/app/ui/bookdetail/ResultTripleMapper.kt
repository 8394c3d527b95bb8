/*
 * Wraps an OperationResult as Result(Success, Triple(first, second, result)). Every type value
 * takes this same path, so type changes nothing in the output.
 */
package com.alvozo.app.ui.bookdetail

import kotlin.Triple

import model.OperationResult
import state.Result
import state.Success

class ResultTripleMapper(
    private val first: Int,
    private val second: Int,
    private val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
              0 -> {
    // A p1 that is null or not an OperationResult throws here instead of producing a Result. For
    // example, first 3 and second 7 give Triple(3, 7, result).
    val result = p1 as OperationResult
    Result(
        Success,
        Triple(
            first,
            second,
            result
        )
    )
}

1, 2, 3, 4 -> {
    val result = p1 as OperationResult
    Result(
        Success,
        Triple(
            first,
            second,
            result
        )
    )
}
            else -> {
                val chapterCommentResult = p1 as OperationResult
                Result(
                    Success,
                    Triple(
                        first,
                        second,
                        chapterCommentResult
                    )
                )
            }
        }
    }
}
