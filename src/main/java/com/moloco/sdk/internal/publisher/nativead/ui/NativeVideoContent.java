/*
 * A Compose callback that renders a native video ad from an AdConfig. It reads the ad and builds a
 * mute icon from the volume drawables. It also builds a custom-content slot holding the shared
 * static lambda from NativeUiHolder. These are passed, with the modifier, the render state and a
 * fixed background colour, to com.google.android.play.core.appupdate.c.e. All three button actions
 * call the same onAction.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.graphics.u_2;
import androidx.compose.ui.o;

import com.moloco.sdk.MolocoDrawableIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderableAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ButtonActions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CustomContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeDefaults;

import functions.TwoArgCallback;
import functions.ZeroArgFunction;

import kotlin.Unit;

import resources.PainterResources;

public final class NativeVideoContent implements TwoArgCallback {
    public final AdConfig adConfig;
    public final ZeroArgFunction onAction;
    public final RenderState renderState;
    public final o modifier;

    public NativeVideoContent(AdConfig adConfig, ZeroArgFunction onAction, o modifier, RenderState renderState) {
        this.adConfig = adConfig;
        this.onAction = onAction;
        this.modifier = modifier;
        this.renderState = renderState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        l_2 composer = (l_2) p0;
        s_2 composerImpl;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (s_2) composer).A()) {
            composerImpl.R();
        } else {
            // adConfig must be non-null, and its ad is read again on every draw.
            RenderableAd ad = this.adConfig.ad;
            long backgroundColor = u_2.b;
            // One callback fills all three ButtonActions slots, so every button triggers the same
            // action.
            ButtonActions actions = new ButtonActions(this.onAction, this.onAction, this.onAction);
            s_2 groupComposer = (s_2) composer;
            // This Y call, keyed -1062465295, is paired with the q(false) after the mute icon, and
            // the icon build sits between the two.
            groupComposer.Y(-1062465295);
            long tint = u_2.d_3;
            // The volume-off drawable is passed before volume-up, and both are tinted d_3.
            androidx.compose.runtime.internal.g_2 muteIcon = com.google.android.play.core.appupdate.c.b(0L, 0L, 0L,
                    androidx.compose.ui.a.a, null, tint,
                    PainterResources.painterResource(groupComposer, MolocoDrawableIds.moloco_twotone_volume_off_24),
                    PainterResources.painterResource(groupComposer, MolocoDrawableIds.moloco_twotone_volume_up_24),
                    groupComposer, 559);
            groupComposer.q(false);
            // The same static lambda instance is reused on every draw.
            androidx.compose.runtime.internal.g_2 skipButton = NativeUiHolder.composableLambda;
            // read for its class initialisation only
            int defaultValue = VastComposeDefaults.value;
            // A second Y and q(false) pair, keyed 718660168, surrounds the CustomContent lambda.
            groupComposer.Y(718660168);
            androidx.compose.runtime.internal.g_2 customComposables = androidx.compose.runtime.internal.h_2.b(
                    groupComposer, 1901828083, new CustomContent(skipButton));
            groupComposer.q(false);
            // The ad and renderState come from the constructor. Six slots are left null and the
            // final flag is false.
            com.google.android.play.core.appupdate.c.e(ad, this.modifier, backgroundColor, muteIcon, null, null, null,
                    null, actions, null, null, customComposables, this.renderState, false, composer, 818110848, 9280);
        }
        return Unit.INSTANCE;
    }
}
