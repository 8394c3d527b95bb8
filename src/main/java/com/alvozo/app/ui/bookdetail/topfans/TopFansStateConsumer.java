/*
 * Turns the fan-rank request's outcome into a LoadResult on the view model's stateSubject. Kind 0
 * takes a FanRanksList: an empty list yields MimeTypeC with no data, otherwise MimeTypeF with the
 * list itself. Any other kind treats the value as a Throwable and emits an ErrorState built from
 * it. Both paths return Unit.
 */
package com.alvozo.app.ui.bookdetail.topfans;

import kotlin.Unit;

import app.model.FanRanksList;
import app.net.mime.LoadResult;
import app.net.mime.ErrorState;
import app.net.mime.MimeTypeC;
import app.net.mime.MimeTypeF;

import functions.Callback2;

public final class TopFansStateConsumer implements Callback2 {
    public final int kind;
    public final TopFansViewModel viewModel;

    public TopFansStateConsumer(TopFansViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FanRanksList fanRanksList = (FanRanksList) obj;
                // Only emptiness is checked, so a one-item list already goes out with data.
                if (fanRanksList.list.isEmpty()) {
                    this.viewModel.stateSubject.onNext(new LoadResult(MimeTypeC.INSTANCE, null));
                } else {
                    this.viewModel.stateSubject.onNext(new LoadResult(MimeTypeF.INSTANCE, fanRanksList.list));
                }
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                this.viewModel.stateSubject.onNext(new LoadResult(new ErrorState(androidx.media3.exoplayer.f_2.errorCodeOf(error, error), androidx.media3.exoplayer.f_2.getErrorDescription("desc", error)), null));
                return Unit.INSTANCE;
        }
    }
}
