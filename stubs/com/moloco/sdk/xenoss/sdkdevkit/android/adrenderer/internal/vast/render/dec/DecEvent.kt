// Stand-in for the Moloco SDK's DEC event
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecEvent), named by
// the DEC controller as the type of its events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

sealed class DecEvent
