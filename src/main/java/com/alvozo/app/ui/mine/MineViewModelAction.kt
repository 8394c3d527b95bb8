package com.alvozo.app.ui.mine

import app.model.ShareInfo
import app.net.mime.LoadResult
import state.SuccessState

/**
 * The mine tab's share request outcomes, published on the view model's shareState: kind 4 the
 * share info (a success), kind 5 the failure (its code and hint).
 */
class MineViewModelAction(private val viewModel: MineViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> viewModel.shareState.onNext(LoadResult(SuccessState, value as ShareInfo?))
            else -> viewModel.shareState.onNext(LoadResult.error(value as Throwable))
        }
        return Unit
    }
}

/** Hands each value of a request (or its error) to [action]; [kind] only tells the call sites apart. */
class ActionConsumer(private val action: (Any?) -> Any?, private val kind: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        action(t)
    }
}
