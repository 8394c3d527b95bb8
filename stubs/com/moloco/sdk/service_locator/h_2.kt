// Stand-in for the Moloco SDK's media service locator (com.moloco.sdk.service_locator.h_2): [b] is
// the media service, which fetches nothing (see media.j).
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2 as MediaService

object h_2 {
    @JvmField
    val b: Lazy<MediaService> = lazy { object : MediaService {} }
}
