/*
 * Builds the per-ad state for one Dec: a Main-dispatcher coroutine scope, a g0_2 made from that
 * scope and index, event and click trackers built from the Dec's fields, and a VastRenderer fed
 * from an optional RenderLoader. Events go out through eventFlow, which OnEventCoroutine emits
 * into and eventTracker exposes read-only. destroy ends both the scope and the renderer, so
 * coroutines on the scope stop running after it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import androidx.appcompat.widget.s_2
import androidx.compose.foundation.lazy.layout.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Dec
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DecTrackers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.LinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.n2_2
import kotlinx.coroutines.flow.z2_2

internal class DecControllerImpl(
    val dec: Dec,
    renderLoader: RenderLoader?,
    index: Int,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    externalLinkHandler: ExternalLinkHandler,
    val linkHandler: LinkHandler,
) : DecController, AdController {
    /**
     * Shared by lazyListState and renderer, and cancelled in destroy.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    val lazyListState = g0_2(scope, index)

    /**
     * listOfNotNull turns each nullable URL into a list of zero or one element, so a Dec without
     * an errorUrl passes an empty list rather than null.
     */
    val events = s_2(
        customUserEventBuilderService,
        listOfNotNull(dec.impressionUrl),
        listOfNotNull(dec.creativeViewUrl),
        listOfNotNull(dec.errorUrl),
    )

    /**
     * With default settings there is no replay and no buffer: emit suspends until current
     * collectors take the event, and an event emitted while nobody collects is dropped.
     */
    val eventFlow = MutableSharedFlow<DecEvent>()
    val eventTracker: SharedFlow<DecEvent> = eventFlow

    val decTag = dec.tag

    val trackers = DecTrackers(
        dec.clickTrackers,
        dec.videoClicks,
        dec.clickCounters,
        dec.icon,
    )

    // Missing render data is passed on as nulls.
    val renderer = VastRenderer(
        renderLoader?.model,
        renderLoader?.width,
        renderLoader?.height,
        renderLoader?.url,
        scope,
        context,
        customUserEventBuilderService,
        externalLinkHandler,
        null,
        null,
    )

    override fun observeEvents(): z2_2 = lazyListState.d_3 as n2_2

    override fun reset() {
        lazyListState.reset()
    }

    override fun destroy() {
        // Cancelling the scope first stops its coroutines before the renderer is destroyed.
        scope.cancel()
        renderer.destroy()
    }

    class OnEventCoroutine(
        val controller: DecControllerImpl,
        val event: DecEvent,
    ) {
        /**
         * Suspends under eventFlow's emit rules, so it must be called from a coroutine.
         */
        suspend fun run() {
            controller.eventFlow.emit(event)
        }
    }
}
