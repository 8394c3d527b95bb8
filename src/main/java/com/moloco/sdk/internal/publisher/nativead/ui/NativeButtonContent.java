/*
 * A Compose callback that draws button content in one of two kinds, chosen by the kind field. Kind
 * 0 invokes the stored content with the fill element f1_2.c. Any other kind builds a kind-0
 * NativeButtonContent around the same content and hands it to androidx.compose.material.d.e, so
 * the outer call nests the inner one. Both kinds take a composer as p0 and an int flag as p1.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.f1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import functions.TwoArgCallback;

import kotlin.Unit;

public final class NativeButtonContent implements TwoArgCallback {
    public final int kind;
    public final androidx.compose.runtime.internal.g_2 content;

    public NativeButtonContent(androidx.compose.runtime.internal.g_2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                // p1 must be a Number. For example, p1 = 2 gives 2 & 3 = 2, so A() decides the
                // branch; p1 = 3 gives 3, so the content is always drawn.
                l_2 composer = (l_2) p0;
                s_2 composerImpl;
                // skip when nothing changed and the composer allows skipping
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (s_2) composer).A()) {
                    composerImpl.R();
                } else {
                    FillElement fillElement = f1_2.c;
                    Integer changed = 6;
                    // The inner content receives the fill element, the same composer and the
                    // constant 6.
                    this.content.invoke(fillElement, composer, changed);
                }
                return Unit.INSTANCE;
            }
            default: {
                l_2 composer = (l_2) p0;
                s_2 composerImpl;
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (s_2) composer).A()) {
                    composerImpl.R();
                } else {
                    // The nested callback is created on each draw with kind fixed at 0, so the
                    // nesting stops after one level.
                    androidx.compose.material.d.e(null, null, null,
                            androidx.compose.runtime.internal.h_2.b(composer, -964093233,
                                    new NativeButtonContent(this.content, 0)),
                            composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
