/*
 * Runs as an Rx Action and pushes a successful LoadResult into one of two ExchangeViewModel
 * subjects. Kind 0 sends the stored integer to freeAdSubject, and any other kind wraps the integer
 * in an ExchangeResult and sends it to consumeSubject.
 */
package com.alvozo.app.ui.rewards.exchange;

import exchange.ExchangeResult;

import app.net.mime.LoadResult;
import app.net.mime.MimeTypeF;

import io.reactivex.functions.Action;

public final class ExchangeEmitRunnable implements Action {
    public final int kind;
    public final ExchangeViewModel viewModel;
    public final int value;

    public ExchangeEmitRunnable(ExchangeViewModel exchangeViewModel, int value, int kind) {
        this.kind = kind;
        this.viewModel = exchangeViewModel;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                io.reactivex.subjects.BehaviorSubject subject = this.viewModel.freeAdSubject;
                Integer i = this.value;
                // These are BehaviorSubjects, so the latest result is also replayed to observers
                // that subscribe later.
                subject.onNext(new LoadResult(MimeTypeF.INSTANCE, i));
                break;
            default:
                 io.reactivex.subjects.BehaviorSubject consumeSubject = this.viewModel.consumeSubject;
                 ExchangeResult downloadEvent = new ExchangeResult(this.value);
                 consumeSubject.onNext(new LoadResult(MimeTypeF.INSTANCE, downloadEvent));
        }
    }
}
