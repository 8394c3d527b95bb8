package com.alvozo.app.ui.ranking

import app.net.mime.LoadResult
import com.alvozo.app.ui.web.FeedbackViewModel

/**
 * A view model's result handlers chosen by [kind]: 4 hands a feedback result (success or the
 * error result) to the feedback screen through its resultSubject.
 */
class ViewModelActions(val viewModel: Any, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> (viewModel as FeedbackViewModel).resultSubject.onNext(value as LoadResult<String>)
        }
        return Unit
    }
}
