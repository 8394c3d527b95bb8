// Stand-in for the Moloco SDK's VAST rendering parts in
// com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render: what a renderer is loaded
// from (RenderLoader) and the renderer (VastRenderer), which keeps what it is built from and is
// torn down by destroy().
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope

class RenderLoader(val model: Any?, val width: Int?, val height: Int?, val url: String?)

class VastRenderer(
    val model: Any?,
    val width: Int?,
    val height: Int?,
    val url: String?,
    val scope: CoroutineScope,
    val context: Context,
    val customUserEventBuilderService: CustomUserEventBuilderService,
    val externalLinkHandler: ExternalLinkHandler,
    val onClick: Any?,
    val onError: Any?,
) {
    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
    }
}
