/*
 * Publishes message and score load outcomes for a BookScoreViewModel as LoadResult values, chosen
 * by id. Id 0 sends a Message success and id 1 its error to messageSubject; id 2 sends a Score
 * success and any other id an error to scoreSubject. Each error carries an ErrorState built from
 * the throwable and null data, while each success carries MimeTypeF.INSTANCE in that slot.
 */
package com.alvozo.app.ui.bookdetail;

import functions.Callback2;
import kotlin.Unit;
import app.net.mime.ErrorState;
import app.net.mime.LoadResult;
import app.net.mime.MimeTypeF;
import app.model.Message;
import app.model.Score;

public final class DetailResultHandler implements Callback2 {
    public final int id;
    public final BookScoreViewModel holder;

    public DetailResultHandler(BookScoreViewModel bookScoreViewModel, int i) {
        this.id = i;
        this.holder = bookScoreViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                {
                    Message message = (Message) obj;
                    this.holder.messageSubject.onNext(new LoadResult(MimeTypeF.INSTANCE, message));
                    break;
                }
            case 1:
                {
                    Throwable e = (Throwable) obj;
                    io.reactivex.subjects.PublishSubject subject = this.holder.messageSubject;
                    // Code and text are derived from the same throwable, the same way as the score
                    // error branch below.
                    int code = androidx.media3.exoplayer.f_2.errorCodeOf(e, e);
                    String desc = androidx.media3.exoplayer.f_2.getErrorDescription("desc", e);
                    subject.onNext(new LoadResult(new ErrorState(code, desc), null));
                    break;
                }
            case 2:
                {
                    Score score = (Score) obj;
                    // The Score is not forwarded; success carries an empty string as data, so
                    // subscribers learn only that the call completed.
                    this.holder.scoreSubject.onNext(new LoadResult(MimeTypeF.INSTANCE, ""));
                    break;
                }
            default:
                {
                    Throwable e = (Throwable) obj;
                    io.reactivex.subjects.PublishSubject subject = this.holder.scoreSubject;
                    int code = androidx.media3.exoplayer.f_2.errorCodeOf(e, e);
                    String desc = androidx.media3.exoplayer.f_2.getErrorDescription("desc", e);
                    subject.onNext(new LoadResult(new ErrorState(code, desc), null));
                    break;
                }
        }
        // Unit is returned for every id, so callers get no value back.
        return Unit.INSTANCE;
    }
}
