/*
 * Adapts a Callback2 to a ValueConsumer. accept forwards its value to the callback, cast to
 * RecommendStep for variant 0 and to MessageShowTracker otherwise, and drops the result.
 */
package com.alvozo.app.ui.home;

import androidx.compose.runtime.RecommendStep;

import functions.ValueConsumer;

import functions.Callback2;

public final class ConsumerDispatcher implements ValueConsumer {
    public final int variant;
    public final Callback2 callback;

    public ConsumerDispatcher(Callback2 callback2, int i) {
        this.variant = i;
        this.callback = callback2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            // A callback of the other type fails the cast with ClassCastException.
            case 0:
                ((RecommendStep) this.callback).invoke(obj);
                return;
            default:
                ((MessageShowTracker) this.callback).invoke(obj);
                return;
        }
    }
}
