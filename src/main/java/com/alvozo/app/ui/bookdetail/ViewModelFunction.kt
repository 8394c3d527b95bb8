package com.alvozo.app.ui.bookdetail

/** The detail view model's function of one value; kind 17: the add to the shelf failed (the shelf is full). */
class ViewModelFunction(val viewModel: BookDetailViewModel2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        viewModel.stateSubject.onNext(false)
        return Unit
    }
}
