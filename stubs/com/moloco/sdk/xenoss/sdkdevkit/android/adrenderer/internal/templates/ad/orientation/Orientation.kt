// Stand-in for the Moloco SDK's template orientation
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.Orientation).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

enum class Orientation { Portrait, Landscape, Unspecified }
