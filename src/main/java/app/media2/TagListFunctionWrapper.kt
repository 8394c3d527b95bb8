package app.media2

import functions.Callback2

/**
 * Hands a tag page request's result to [viewModel]'s subjects: kind 0 is the tag details, whose
 * filter options go to refreshSubject; any other kind is a page of books, which replaces the list
 * through stateSubject at page 0 and is appended through filterSubject after it.
 */
class TagListFunctionWrapper(val viewModel: TagBookViewModel, val kind: Int) : Callback2 {
    override fun invoke(x: Any?): Any {
        when (kind) {
            0 -> viewModel.refreshSubject.onNext(x ?: return Unit)
            else -> {
                val result = x ?: return Unit
                if (viewModel.pageIndex == 0) viewModel.stateSubject.onNext(result)
                else viewModel.filterSubject.onNext(result)
            }
        }
        return Unit
    }
}
