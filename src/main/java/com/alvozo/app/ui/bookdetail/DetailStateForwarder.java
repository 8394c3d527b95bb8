/*
 * Forwards a LoadResult unchanged to one of three subjects on a BookDetailViewModel by id: 0
 * actionSubject, 1 resultSubject, any other id errorSubject.
 */
package com.alvozo.app.ui.bookdetail;

import functions.Callback2;
import kotlin.Unit;
import app.net.mime.LoadResult;

public final class DetailStateForwarder implements Callback2 {
    public final int id;
    public final BookDetailViewModel holder;

    public DetailStateForwarder(BookDetailViewModel bookDetailViewModel, int i) {
        this.id = i;
        this.holder = bookDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.id;
        // The cast happens before the switch, so an argument that is not a LoadResult throws
        // ClassCastException for every id.
        LoadResult result = (LoadResult) obj;
        switch (kind) {
            case 0:
                this.holder.actionSubject.onNext(result);
                break;
            case 1:
                this.holder.resultSubject.onNext(result);
                break;
            default:
                this.holder.errorSubject.onNext(result);
                break;
        }
        return Unit.INSTANCE;
    }
}
