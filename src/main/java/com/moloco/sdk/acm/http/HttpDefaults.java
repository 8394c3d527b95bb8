/*
 * Exposes one Kotlin lazy value, built on first access by the index-17 function and then cached.
 */
package com.moloco.sdk.acm.http;

import androidx.compose.runtime.tooling.IndexedZeroArgFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpDefaults {

    public static final Lazy lazyDefaults = LazyKt.lazy(new IndexedZeroArgFunction(17));
}
