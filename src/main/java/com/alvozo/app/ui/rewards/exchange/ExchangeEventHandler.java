/*
 * Routes the results and failures of ExchangeViewModel's requests into its subjects, with the
 * route chosen by the index fixed at construction. Indexes 0 and 3 pass a ready LoadResult to the
 * balance subject and the exchange-list subject. Indexes 1 and 2 turn a Throwable into a
 * LoadResult that carries an ErrorState and no data, for the consume subject and the free-ad
 * subject. Every case returns Unit.
 */
package com.alvozo.app.ui.rewards.exchange;

import functions.Callback2;

import kotlin.Unit;

import app.net.mime.ErrorState;
import app.net.mime.LoadResult;

public final class ExchangeEventHandler implements Callback2 {
    public final int index;
    public final ExchangeViewModel viewModel;

    public ExchangeEventHandler(ExchangeViewModel exchangeViewModel, int index) {
        super();
        this.index = index;
        this.viewModel = exchangeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                this.viewModel.balanceSubject.onNext((LoadResult) obj);
                return unit;
            case 1:
                // The code and the description are both derived from the throwable. The data slot
                // is null, so observers must read the ErrorState rather than the payload.
                Throwable throwable = (Throwable) obj;
                io.reactivex.subjects.BehaviorSubject subject = this.viewModel.consumeSubject;
                int code = androidx.media3.exoplayer.f_2.errorCodeOf(throwable, throwable);
                String desc = androidx.media3.exoplayer.f_2.getErrorDescription("desc", throwable);
                subject.onNext(new LoadResult(new ErrorState(code, desc), null));
                return unit;
            case 2:
                Throwable throwable1 = (Throwable) obj;
                io.reactivex.subjects.BehaviorSubject subject1 = this.viewModel.freeAdSubject;
                int code1 = androidx.media3.exoplayer.f_2.errorCodeOf(throwable1, throwable1);
                String desc1 = androidx.media3.exoplayer.f_2.getErrorDescription("desc", throwable1);
                subject1.onNext(new LoadResult(new ErrorState(code1, desc1), null));
                return unit;
            // Any index other than 0, 1 or 2 lands here and must be given a LoadResult.
            default:
                this.viewModel.exchangeListSubject.onNext((LoadResult) obj);
                return unit;
        }
    }
}
