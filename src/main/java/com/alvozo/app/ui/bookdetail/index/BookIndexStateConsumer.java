/*
 * Routes one callback value into a subject on BookDetailViewModel, picked by kind: 0 sends a User
 * to statusSubject, 1 a list to tagsSubject, 2 an error turned into a failed LoadResult on
 * stateSubject, 4 the size of a set to countSubject, and any kind above 4 a FreeChapterDownload to
 * the free-download subject. Every path returns Unit.
 */
package com.alvozo.app.ui.bookdetail.index;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

import app.model.FreeChapterDownload;
import app.model.User;
import app.net.mime.ErrorState;
import app.net.mime.LoadResult;

import functions.Callback2;

public final class BookIndexStateConsumer implements Callback2 {
    public final int kind;
    public final BookDetailViewModel viewModel;

    public BookIndexStateConsumer(BookDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is cast to the type each kind expects, so a value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.viewModel.statusSubject.onNext((User) obj);
                break;
            case 1:
                this.viewModel.tagsSubject.onNext((List) obj);
                break;
            case 2:
                Throwable error = (Throwable) obj;
                // Both the error code and the description are taken from the throwable, and the
                // LoadResult carries null data.
                this.viewModel.stateSubject.onNext(new LoadResult(new ErrorState(androidx.media3.exoplayer.f_2.errorCodeOf(error, error), androidx.media3.exoplayer.f_2.getErrorDescription("desc", error)), null));
                break;
            case 3:
                this.viewModel.getClass();
                break;
            case 4:
                this.viewModel.countSubject.onNext(((Set) obj).size());
                break;
            default:
                BookIndexJoinsKt.getFreeDownloadSubject(this.viewModel).onNext((FreeChapterDownload) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
