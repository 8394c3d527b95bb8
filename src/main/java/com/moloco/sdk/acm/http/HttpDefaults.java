package com.moloco.sdk.acm.http;

import androidx.compose.runtime.tooling.f_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpDefaults {

    /**
     * Built once on first access and then cached; loading the class alone does not build it.
     */
    public static final Lazy lazyDefaults = LazyKt.lazy(new f_2(17));
}
