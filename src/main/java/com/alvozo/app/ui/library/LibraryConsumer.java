/*
 * Passes each value it receives straight to the stored callback. The case id is kept, but every
 * branch makes the same single invoke call with the value unchanged.
 */
package com.alvozo.app.ui.library;

import functions.Callback2;
import functions.ValueConsumer;

public final class LibraryConsumer implements ValueConsumer {
    public final int caseId;
    /**
     * Receives every accepted value, null included, with no check at this level.
     */
    public final Callback2 callback;

    public LibraryConsumer(Callback2 callback2, int i) {
        this.caseId = i;
        this.callback = callback2;
    }

    @Override // functions.ValueConsumer
    public final void accept(Object obj) {
        int i = this.caseId;
        Callback2 callback = this.callback;
        switch (i) {
            case 0:
                callback.invoke(obj);
                return;
            case 1:
                callback.invoke(obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }
}
