/*
 * Turns each genre load result into the page's visible state: loading, content, empty or error. It
 * is both a Kotlin function and an RxJava Consumer, so the same logic can be called directly or
 * passed to doOnNext. The fragment observes on the main thread before this handler runs, which it
 * needs because it touches views and the state helper.
 */
package app.genre

import app.model.NewGenreList
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import result.LoadingState
import result.SuccessState
import app.common.util.AppUtils

class GenreEventHandler(
    private val fragment: GenreFragment
) : kotlin.jvm.functions.Function1<LoadResult<NewGenreList>, Unit>,
    io.reactivex.functions.Consumer<LoadResult<NewGenreList>> {
    /** As the stream's consumer (the fragment's doOnNext) it handles each result the same way. */
    override fun accept(result: LoadResult<NewGenreList>) = invoke(result)

    override fun invoke(result: LoadResult<NewGenreList>) {
        // Every result stops the pull-to-refresh spinner, a loading result included.
        fragment.binding!!.refresh.isRefreshing = false
        val state = result.state
        val data = result.data
        if (state == LoadingState) {
            fragment.mStateHelper.showLoading()
        } else if (state == SuccessState) {
            // Success - show content if data is valid
            if (data != null && data.list.isNotEmpty()) {
                // The top strip receives only the group list, while the grid controller receives
                // the whole result.
                fragment.genreTopController.setData(data.list)
                fragment.genreController.setData(data)
                fragment.mStateHelper.showContent()
            } else {
                // Empty data - show empty state
                fragment.mStateHelper.showEmpty()
            }
        } else if (state is ErrorState) {
            // The error's code and message are turned into a hint for the user, which is then
            // shown in the error state.
            val msg = AppUtils.getErrorHint(
                fragment.requireContext(),
                state.code,
                state.message
            )
            fragment.mStateHelper.setErrorMessage(msg)
            fragment.mStateHelper.showError()
        }
    }
}
