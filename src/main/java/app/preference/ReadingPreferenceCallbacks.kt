package app.preference

import app.net.mime.LoadResult
import state.Empty
import state.Success

/**
 * The reading preference request's outcomes on the view model's stateSubject: [kind] 0 the
 * choices (empty when there are none), any other kind the failure.
 */
class ReadingPreferenceCallbacks(private val viewModel: ReadingPreferenceViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val prefers = value as List<*>?
                viewModel.stateSubject.onNext(LoadResult(if (prefers.isNullOrEmpty()) Empty else Success, prefers))
            }
            else -> viewModel.stateSubject.onNext(LoadResult.error(value as Throwable))
        }
        return Unit
    }
}
