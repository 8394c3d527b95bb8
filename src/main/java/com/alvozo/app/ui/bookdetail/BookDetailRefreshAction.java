/*
 * Both branches publish to the one subject from getPostResult, so subscribers receive success and
 * failure on the same stream and tell them apart by the first LoadResult argument; invoke always
 * returns Unit.
 */
package com.alvozo.app.ui.bookdetail;

import functions.Callback2;
import kotlin.Unit;
import app.net.mime.ErrorState;
import app.net.mime.LoadResult;
import app.net.mime.MimeTypeF;
import comment.PostCommentResult;

/**
 * Turns a detail load outcome into a LoadResult on the submitter's subject. Id 0 expects a
 * PostCommentResult; any other id expects a Throwable.
 */
public final class BookDetailRefreshAction implements Callback2 {
    public final int id;
    public final CommentViewModel submitter;

    public BookDetailRefreshAction(CommentViewModel commentSubmitter, int i) {
        this.id = i;
        this.submitter = commentSubmitter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every id other than 0 takes the error branch, so the argument must be a Throwable for
        // all those ids.
        switch (this.id) {
            case 0:
                {
                    PostCommentResult result = (PostCommentResult) obj;
                    // Success puts MimeTypeF.INSTANCE in the slot where failures put an
                    // ErrorState, and carries the result as data.
                    this.submitter.getPostResult().onNext(new LoadResult(MimeTypeF.INSTANCE, result));
                    break;
                }
            default:
                {
                    Throwable e = (Throwable) obj;
                    io.reactivex.subjects.PublishSubject subject = this.submitter.getPostResult();
                    // Code and description both come from the same throwable via errorCodeOf and
                    // getErrorDescription; the error LoadResult carries null data.
                    int code = androidx.media3.exoplayer.f_2.errorCodeOf(e, e);
                    String desc = androidx.media3.exoplayer.f_2.getErrorDescription("desc", e);
                    subject.onNext(new LoadResult(new ErrorState(code, desc), null));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
