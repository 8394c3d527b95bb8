package app.framework.common.ui.reader_group;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.alvozo.app.widgets.swipedismiss.NotifierView;

import java.io.File;

import functions.ZeroArgFunction;

import util.ContextHelper;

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
            case 1: {
                Bitmap.Config[] configs = coil.util.g_2.a;
                File cacheDir = context.getCacheDir();
                // Fails fast rather than returning null when the context has no cache directory.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // The mkdirs result is ignored, so the returned directory may not exist yet.
                cacheDir.mkdirs();
                return cacheDir;
            }
            // Same result as kind 1: the context's cache directory.
            case 2: {
                Bitmap.Config[] configs = coil.util.g_2.a;
                File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            }
            case 3: {
                return ContextHelper.provide(context);
            }
            case 4: {
                return com.inmobi.media.q_2.a(context);
            }
            // Every kind not listed, including negative ones, returns a new NotifierView.
            default: {
                return new NotifierView(context);
            }
        }
    }
}
