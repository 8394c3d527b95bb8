package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeComposables {

    /**
     * Creates one shared composable lambda when the class loads, keyed 1019496058 and wrapping
     * NativeLambdas.instance.
     */
    public static final androidx.compose.runtime.internal.g_2 composableLambda =
            new androidx.compose.runtime.internal.g_2(1019496058, NativeLambdas.instance, false);
}
