package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationProperties

/**
 * Publishes new orientation properties to the MRAID communication hub.
 *
 * @param allowOrientationChange A boolean indicating whether the orientation can be changed.
 * @param orientation The desired forced orientation.
 */
internal class SetOrientationPropertiesLambda(
    private val hub: MraidCommunicationHubImpl,
    private val allowOrientationChange: Boolean,
    private val orientation: ForceOrientation
) {
    /**
     * Emits the orientation properties into the hub's orientation state.
     */
    suspend operator fun invoke() {
        // A StateFlow keeps only the latest value, so collectors of orientationStateFlow may miss
        // intermediate properties.
        hub.orientationState.emit(OrientationProperties(allowOrientationChange, orientation))
    }
}
