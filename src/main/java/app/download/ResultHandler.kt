/*
 * Holds the two steps of BookViewModel's chain, chosen by kind. Kind 0 builds a repository Single
 * for an IntArray. Any other kind forwards a LoadResult to the view model's subject and returns
 * Unit.
 */
package app.download

import app.media.dispatch.MultiCallbackHandler
import app.net.http.MapCallback
import app.net.mime.LoadResult
import functions.Callback2

class ResultHandler(
    @JvmField val viewModel: BookViewModel,
    @JvmField val kind: Int,
) : Callback2 {

    override fun invoke(value: Any?): Any {
        when (kind) {
            // For example, intArrayOf(3, 5) calls receiveWelfares(listOf(3, 5)). The result is
            // mapped through MapCallback(7) via ActionDispatcher kind 3. On error, the value from
            // MultiCallbackHandler(22) is emitted instead.
            0 -> {
                val ids = value as IntArray
                val source = viewModel.repository.receiveWelfares(ids.toList())
                val mapCallback = MapCallback(7)
                val mapper = ActionDispatcher(mapCallback, 3)
                val mapped = io.reactivex.internal.operators.single.SingleMap(source, mapper)
                val fallback = MultiCallbackHandler(22)
                val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
                return withFallback
            }
            else -> {
                // A value that is not a LoadResult throws ClassCastException here.
                val chapterPackage = value as LoadResult<*>
                viewModel.subject.onNext(chapterPackage)
                return Unit
            }
        }
    }
}
