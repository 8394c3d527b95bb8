// Stand-in for the Moloco SDK's
// com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController:
// the controller of a VAST companion ad; it adds nothing to AdController's contract here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdController

interface CompanionController : AdController
