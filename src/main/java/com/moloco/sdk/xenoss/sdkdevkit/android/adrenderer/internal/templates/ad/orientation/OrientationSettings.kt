package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

/**
 * Data class representing the orientation settings.
 * Contains the required orientation and allow orientation change flag.
 */
internal data class OrientationSettings(
    val orientation: Orientation,
    val allowOrientationChange: Boolean
)
