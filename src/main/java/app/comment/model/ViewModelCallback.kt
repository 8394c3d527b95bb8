package app.comment.model

import app.model.Pagination
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.SuccessState
import functions.Callback2

/**
 * The end of each request of [viewModel]; [kind] is the request: the first page of comments (0)
 * and of replies (6) go to stateSubject and pageStateSubject, later pages (1 comments, 2 replies)
 * to commentsSubject, a report (3) and a block (4) to replySubject, a like (5) to likeSubject,
 * and a debounced request (7) hands the comment on to replySubject. A page moves lastPage on to
 * its next page; a page without one tells hasNoMoreItemsSubject, an empty first page emptySubject,
 * a failed one errorSubject.
 */
class ViewModelCallback(@JvmField val viewModel: CommentsViewModel, @JvmField val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0, 1, 2, 6 -> {
                val result = value as LoadResult<*>
                val page = result.data as? Pagination
                if (result.state is SuccessState && page != null) {
                    if (viewModel.lastPage == 0 && page.data.isEmpty()) viewModel.emptySubject.onNext(true)
                    val next = page.next
                    if (next == null || next <= viewModel.lastPage) {
                        viewModel.hasNoMoreItemsSubject.onNext(true)
                    } else {
                        viewModel.lastPage = next
                    }
                }
                if (result.state is ErrorState) viewModel.errorSubject.onNext(result)
                when (kind) {
                    0 -> viewModel.stateSubject.onNext(result)
                    6 -> viewModel.pageStateSubject.onNext(result)
                    else -> viewModel.commentsSubject.onNext(result)
                }
            }
            3, 4 -> viewModel.replySubject.onNext(value!!)
            5 -> viewModel.likeSubject.onNext(value!!)
            else -> viewModel.replySubject.onNext(value!!)
        }
        return Unit
    }
}
