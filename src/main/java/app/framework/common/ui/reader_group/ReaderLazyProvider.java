package app.framework.common.ui.reader_group;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.alvozo.app.widgets.swipedismiss.NotifierView;


import functions.ZeroArgFunction;


/**
 * Lazy value factory whose kind picks what invoke returns; callers have to cast the Object result.
 */
public final class ReaderLazyProvider implements ZeroArgFunction {
    public final int kind;
    public final Context context;

    public ReaderLazyProvider(final Context context, final int n) {
        this.kind = n;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Context context = this.context;
        switch (kind) {
            case 0: {
                int n = ReaderView.DEFAULT_FLAG;
                // Builds a new scroller on every call, with deceleration factor 1.25.
                return new OverScroller(context, new DecelerateInterpolator(1.25f));
            }
            // Kinds 1 to 4 read library internals and nothing builds them (ReaderLazyProviderInternals).
            // Every kind not listed, including negative ones, returns a new NotifierView.
            default: {
                return new NotifierView(context);
            }
        }
    }
}
