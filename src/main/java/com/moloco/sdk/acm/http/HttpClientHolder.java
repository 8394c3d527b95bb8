/*
 * Holds shared HTTP state: a lazily built defaults value, plus a base URL and a Ktor client that
 * stay null until assigned.
 */
package com.moloco.sdk.acm.http;

import androidx.compose.runtime.tooling.IndexedZeroArgFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpClientHolder {

    /**
     * Computed by the index-16 function on first access, then cached.
     */
    public static final Lazy lazyDefaults = LazyKt.lazy(new IndexedZeroArgFunction(16));
    public static String baseUrl = null;
    public static io.ktor.client.a client;
}
