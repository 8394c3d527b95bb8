// Stand-in for the Moloco SDK's non-linear DEC part of a VAST ad
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a): holds what it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2

class a(
    @JvmField val dec: Any?,
    @JvmField val clickThrough: Any?,
    @JvmField val trackingDelay: Int,
    @JvmField val context: Context,
    @JvmField val customUserEventBuilderService: i_2,
    @JvmField val externalLinkHandler: m0_2,
    @JvmField val linkHandler: l_2,
)
