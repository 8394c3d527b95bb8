package com.alvozo.app.ui.history;

import androidx.media3.exoplayer.f_2;

import io.reactivex.subjects.c;

public final class SubjectHolder {
    public final c subject;

    public SubjectHolder(int i) {
        // Both branches create the subject the same way, so the argument changes nothing.
        switch (i) {
            case 1:
                this.subject = f_2.h("create(...)");
                return;
            default:
                this.subject = f_2.h("create(...)");
                return;
        }
    }
}
