package app.framework.common.ui.reader_group;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import util.ContextHelper;

/**
 * ReaderLazyProvider's kinds 1 to 4, moved here verbatim: they read Coil's and InMobi's internal
 * state (coil.util.g_2, com.inmobi.media.q_2), and nothing in the app builds those kinds (the
 * reader view asks for kind 0 alone). This file stays out of the build.
 */
final class ReaderLazyProviderInternals {
    static Object invoke(final int kind, final Context context) {
        switch (kind) {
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
            default: {
                return null;
            }
        }
    }
}
