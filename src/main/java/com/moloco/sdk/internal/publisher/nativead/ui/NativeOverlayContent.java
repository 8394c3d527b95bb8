/*
 * A three-argument Compose callback that draws a toggle control for the native ad overlay. p0 is
 * the Boolean state, p1 the composer and p2 an int flag. Kind 0 draws an icon button whose
 * drawable follows the state and whose click runs onClick. Any other kind passes onClick and a
 * ToggleIconContent for the state to androidx.compose.material.d.k.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.graphics.u_2;

import com.moloco.sdk.MolocoDrawableIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ToggleIconContent;

import controls.ControlButtons;

import functions.ZeroArgFunction;

import kotlin.Unit;

import resources.PainterResources;

public final class NativeOverlayContent implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int kind;
    public final ZeroArgFunction onClick;

    public NativeOverlayContent(ZeroArgFunction onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                // Unboxing needs a non-null Boolean, so a null p0 throws NullPointerException.
                boolean booleanValue = (Boolean) p0;
                l_2 composer = (l_2) p1;
                // When bits 6 of changed are clear, bit 4 or bit 2 is filled in from
                // g(booleanValue). The test then needs changed & 0x13 to equal 18. For example, 16
                // plus 2 gives 18 and lets A() decide, while 16 plus 4 gives 20, which masks to
                // 16, so the button is always drawn.
                int changed = ((Number) p2).intValue();
                s_2 composerImpl;
                // skip when the argument is unchanged and the composer allows skipping
                if ((((changed & 6) == 0 ? changed | (((s_2) composer).g(booleanValue) ? 4 : 2) : changed) & 0x13)
                        == 18 && (composerImpl = (s_2) composer).A()) {
                    composerImpl.R();
                } else {
                    // Uses the pause drawable when the state is true and the play arrow when it is
                    // false.
                    androidx.compose.ui.graphics.painter.b_2 painter = PainterResources.painterResource(composer,
                            booleanValue ? MolocoDrawableIds.moloco_twotone_pause_24
                                    : MolocoDrawableIds.moloco_twotone_play_arrow_24);
                    long tint = u_2.d_3;
                    // The content description "play/pause" and the tint d_3 are fixed, and a click
                    // runs the onClick given to the constructor.
                    ControlButtons.iconButton(painter, this.onClick, null, false, "play/pause", tint, 0L, 0L, null, 0L,
                            composer, 221184, 972);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = (Boolean) p0;
                l_2 composer = (l_2) p1;
                int changed = ((Number) p2).intValue();
                s_2 composerImpl;
                if ((((changed & 6) == 0 ? changed | (((s_2) composer).g(booleanValue) ? 4 : 2) : changed) & 0x13)
                        == 18 && (composerImpl = (s_2) composer).A()) {
                    composerImpl.R();
                } else {
                    // A new ToggleIconContent carrying the current state is made on each draw,
                    // under key -1487526992.
                    androidx.compose.runtime.internal.g_2 content = androidx.compose.runtime.internal.h_2.b(composer,
                            -1487526992, new ToggleIconContent(booleanValue));
                    androidx.compose.material.d.k(this.onClick, null, content, composer, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
