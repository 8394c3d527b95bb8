// Stand-in for the Moloco SDK's linear (video) part of a VAST ad
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2): holds what it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2

class f_2(
    @JvmField val linear: Any?,
    @JvmField val fullscreenEnabled: Boolean,
    @JvmField val isLinearClickable: Boolean?,
    @JvmField val windowsHandle: Int,
    @JvmField val muted: Boolean,
    @JvmField val inlineInstallDownloadEnabled: Boolean,
    @JvmField val context: Context,
    @JvmField val customUserEventBuilderService: i_2,
    @JvmField val externalLinkHandler: m0_2,
    @JvmField val linkHandler: l_2,
)
