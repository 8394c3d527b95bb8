package com.alvozo.app.ui.history;

import androidx.media3.exoplayer.f_2;

import io.reactivex.subjects.BehaviorSubject;

public final class SubjectHolder<T> {
    public final BehaviorSubject<T> subject;

    public SubjectHolder(int i) {
        // Both branches create the subject the same way, so the argument changes nothing.
        switch (i) {
            case 1:
                this.subject = f_2.newSubject("create(...)");
                return;
            default:
                this.subject = f_2.newSubject("create(...)");
                return;
        }
    }

    /** Publishes a value to the subject, for callers that hold the holder. */
    public void onNext(T value) {
        subject.onNext(value);
    }
}
