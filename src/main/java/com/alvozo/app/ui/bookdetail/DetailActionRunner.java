/*
 * Runs one comment update chosen by id on the fragment it was built with, which must match: 0 a
 * BookDetailFragment, 1 a CommentFragment, 2 a CommentDetailDialog, any other id a
 * CommentListDialog. Ids 0, 2 and the default pass position and commentId to their view model's
 * updateComment. Id 1 instead requests the comment from the repository and builds an RxJava chain
 * that maps the result, recovers from errors and passes the value on to a success handler. Every
 * path returns Unit.
 */
package com.alvozo.app.ui.bookdetail;

import androidx.fragment.app.Fragment;

import com.alvozo.app.ui.bookdetail.index.BookIndexConsumer;
import com.alvozo.app.ui.comment.CommentEventHandler2;
import com.alvozo.app.ui.comment.CommentFragment;
import com.alvozo.app.ui.comment.CommentViewModel;
import com.alvozo.app.ui.comment.RxFunctionAdapter;
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog;
import com.alvozo.app.ui.comment.dialog.CommentListDialog;
import app.dispatch3.Dispatcher;
import functions.ZeroArgFunction;
import kotlin.Unit;

public final class DetailActionRunner implements ZeroArgFunction {
    public final int id;
    public final Fragment fragment;
    public final int position;
    public final int commentId;

    public DetailActionRunner(Fragment fragment, int position, int commentId, int id) {
        this.id = id;
        this.fragment = fragment;
        this.position = position;
        this.commentId = commentId;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                {
                    BookDetailFragment detailFragment = (BookDetailFragment) this.fragment;
                    detailFragment.getViewModel().updateComment(this.position, this.commentId);
                    break;
                }
            case 1:
                {
                    CommentViewModel viewModel = ((CommentFragment) this.fragment).getViewModel();
                    Dispatcher repository = viewModel.repository;
                    int targetId = this.commentId;
                    // The RxJava Single operators below are lazy, so no request runs until
                    // subscribe at the end of the chain.
                    io.reactivex.internal.operators.single.SingleMap request = repository.requestComment(targetId);
                    // The mapper keeps position, targetId and kind 2; BookIndexConsumer kind 29
                    // wraps it as the function SingleMap applies to the request's success value.
                    ResultTripleMapper update = new ResultTripleMapper(this.position, targetId, 2);
                    BookIndexConsumer consumer = new BookIndexConsumer(update, 29);
                    io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap(request,
                            consumer);
                    app.media.dispatch.MultiCallbackHandler fallback = new app.media.dispatch.MultiCallbackHandler(19);
                    // An error from the request or the mapping is replaced by a value from
                    // MultiCallbackHandler kind 19, so the chain continues as a success instead of
                    // failing.
                    io.reactivex.internal.operators.single.SingleOnErrorReturn recovered = new io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped,
                            fallback, null);
                    CommentEventHandler2 handler = new CommentEventHandler2(viewModel, 1);
                    RxFunctionAdapter adapter = new RxFunctionAdapter(handler, 0);
                    // CommentEventHandler2 kind 1, adapted through RxFunctionAdapter, sees each
                    // success, including recovered ones; subscribe takes no callbacks of its own.
                    io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, adapter).subscribe();
                    // Adding the Disposable to the view model's composite means that disposing the
                    // composite also cancels a request still in flight.
                    viewModel.disposables.add(disposable);
                    break;
                }
            case 2:
                {
                    CommentDetailDialog dialog = (CommentDetailDialog) this.fragment;
                    dialog.getViewModel().updateComment(this.position, this.commentId);
                    break;
                }
            default:
                {
                    CommentListDialog dialog = (CommentListDialog) this.fragment;
                    dialog.getViewModel().updateComment(this.position, this.commentId);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
