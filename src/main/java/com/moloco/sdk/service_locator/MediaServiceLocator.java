/*
 * Keeps two media objects in lazies. getMediaConfig returns the cached MediaConfig, which its
 * factory creates once on first request and which is shared afterwards.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MediaServiceLocator {

    public static final Lazy mediaConfigLazy = LazyKt.lazy(new ActionFunction2(0));

    public static final Lazy mediaStoreLazy = LazyKt.lazy(new ActionFunction2(1));

    public static MediaConfig getMediaConfig() {
        return (MediaConfig) MediaServiceLocator.mediaConfigLazy.getValue();
    }
}
