/*
 * Aliases the shared composable lambda, so reading it loads NativeComposables first.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeUiHolder {

    public static final androidx.compose.runtime.internal.g_2 composableLambda = NativeComposables.composableLambda;
}
