/*
 * Exposes a Kotlin lazy value, computed on first access through index 20 and then cached.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class OrtbDefaults {

    public static final Lazy lazyDefaults = LazyKt.lazy(new androidx.compose.runtime.tooling.IndexedZeroArgFunction(20));
}
