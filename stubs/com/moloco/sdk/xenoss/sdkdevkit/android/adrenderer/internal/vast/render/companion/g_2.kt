// Stand-in for the Moloco SDK's companion part of a VAST ad
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2): holds what it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2

class g_2(
    @JvmField val companion: Any?,
    @JvmField val trackingDelay: Int,
    @JvmField val context: Context,
    @JvmField val customUserEventBuilderService: i_2,
    @JvmField val externalLinkHandler: m0_2,
    @JvmField val fullscreenEnabled: Boolean,
    @JvmField val linkHandler: l_2,
)
