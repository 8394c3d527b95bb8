package app.discount

import app.net.mime.LoadResult
import io.reactivex.functions.Consumer

/**
 * Hands a discount page's result to the view model's streams: the first page (page 0) to
 * stateSubject, a later one to loadMoreSubject. [kind] only tells the call sites apart.
 */
class ActionFunction2(private val viewModel: DiscountViewModel, private val kind: Int) : Consumer<Any?> {
    override fun accept(result: Any?) {
        val loadResult = result as LoadResult<*>
        if (viewModel.page == 0) {
            viewModel.stateSubject.onNext(loadResult)
        } else {
            viewModel.loadMoreSubject.onNext(loadResult)
        }
    }
}
