/*
 * Each instance does one job, chosen by the kind given to the primary constructor, and that job
 * runs on the single argument passed to invoke. Each branch casts the argument to the type it
 * expects. It then either sets that object up in place and returns Unit, or returns a value worked
 * out from it. The secondary constructor sets kind to 26, so an instance built from a VAST value
 * turns lists into results. Kinds with no branch (0 to 4, 14 to 16, any below 0 or above 28) fall
 * through, leave the argument untouched and return Unit.
 */
package app.comments

import androidx.compose.ui.node.f0_2
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.semantics.t_2
import functions.Callback2
import coil.compose.g_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.g1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import comment.CommentData
import comment.PostCommentResult
import events.EventHooks
import geometry.Sizes
import androidx.compose.ui.graphics.drawscope.DrawTransform
import httpconfig.InstallBlock
import io.ktor.client.plugins.p0_2
import io.ktor.client.plugins.t0_2
import java.io.File
import kotlinx.serialization.json.JsonBuilder
import pagination.CommentPage

/*
 * The kinds of LambdaDispatcher that stand in for library internals (Moloco SDK ad renderer and
 * config, Compose semantics and drawing, Ktor client plug-ins, kotlinx-serialization's Json
 * builder, Coil) and its constructor from a Moloco VAST value, moved aside from LambdaDispatcher:
 * nothing in the app constructs a LambdaDispatcher of these kinds. Kept out of the build (see the
 * README).
 */
class LambdaDispatcherInternals(val kind: Int) {

    /**
     * The source value is not kept; it only selects kind 26, which passes a List to vast.k_2.b.
     */
    constructor(source: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2) : this(26)

    /**
     * Returns Unit from every branch that sets something up and from every kind without a branch.
     * A null or wrongly typed argument fails at that branch's non-null cast with an exception.
     */
    fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            // Kind 5 returns its argument unchanged; the cast only checks that it is a g_2.
            5 -> return p1 as g_2
            6 -> {
                // Kind 6 passes the same InstallBlock(22) to config.a twice, first with t0_2.b and
                // then with p0_2.b.
                val config = p1 as io.ktor.client.c
                config.a(t0_2.b, InstallBlock(22))
                config.a(p0_2.b, InstallBlock(22))
                return unit
            }
            7 -> {
                val plugin = p1 as io.ktor.client.plugins.s0_2
                // Kind 7 reads a String through two nested value holders and stores it in the
                // plugin's field a. The outer value must be a b_2 and the inner one a String, or a
                // cast throws.
                val value = ((com.moloco.sdk.xenoss.sdkdevkit.android.core.a.a.value
                        as com.moloco.sdk.xenoss.sdkdevkit.android.core.b_2).a.value as String)
                plugin.a = value
                return unit
            }
            8, 9 -> {
                // Kinds 8 and 9 accept null. A null config falls back to the value held in
                // k_2.a_4, so d is given a non-null g1_2, or the fallback cast throws.
                val config = p1 as g1_2?
                return if (config != null) com.moloco.sdk.internal.k_2.d(config)
                else com.moloco.sdk.internal.k_2.d(com.moloco.sdk.internal.k_2.a_4.value as g1_2)
            }
            10 -> {
                val receiver = p1 as t_2
                // Kinds 10, 12, 18 to 24 and 27 share one shape: the same fixed string goes to
                // r_2.k and then to r_2.m on the same receiver. Only the string differs between
                // these branches.
                r_2.k(receiver, "playback_control_button")
                r_2.m(receiver, "playback_control_button")
                return unit
            }
            11 -> {
                val builder = p1 as JsonBuilder
                // Kind 11 makes the Json builder lenient and tells it to ignore unknown keys, so
                // decoding does not fail when the input has properties that the target class
                // lacks.
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                return unit
            }
            12 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "Watermark Overlay")
                r_2.m(receiver, "Watermark Overlay")
                return unit
            }
            13 -> {
                // Kind 13 returns the file length in bytes as a Long; java.io.File.length gives 0
                // for a missing file instead of throwing.
                return (p1 as File).length()
            }
            17 -> {
                val activityRef = FullscreenWebviewActivity.c_3
                // Kind 17 only writes a debug log line and returns Unit; nothing else happens on
                // the back press it reports.
                MolocoLogger.debug("FullscreenWebviewActivity", "Back press detected, but disabled")
                return unit
            }
            18 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "Ad Badge")
                r_2.m(receiver, "Ad Badge")
                return unit
            }
            19 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "rewarded_countdown_timer")
                r_2.m(receiver, "rewarded_countdown_timer")
                return unit
            }
            20 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "rewarded_countdown_timer_custom")
                r_2.m(receiver, "rewarded_countdown_timer_custom")
                return unit
            }
            21 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "custom_countdown_timer_text")
                r_2.m(receiver, "custom_countdown_timer_text")
                return unit
            }
            22 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "custom_timer_container")
                r_2.m(receiver, "custom_timer_container")
                return unit
            }
            23 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "timer_container")
                r_2.m(receiver, "timer_container")
                return unit
            }
            24 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "countdown_timer_text")
                r_2.m(receiver, "countdown_timer_text")
                return unit
            }
            25 -> {
                // Draws the content clipped to the left half of the node.
                val nodeScope = p1 as f0_2
                // The clip's right edge is half the current width while the full height is kept.
                // For example, a node 360 wide and 200 high is clipped to the rectangle 0,0 to
                // 180,200.
                val halfWidth = Sizes.width(nodeScope.a_4.getSize()) / 2.0f
                val canvasScope = nodeScope.a_4
                val height = Sizes.height(canvasScope.getSize())
                val drawContext = canvasScope.drawContext
                val previousSize = drawContext.getSize()
                // The save is paired with the restore after drawing. Without it the clip would
                // stay on the shared canvas and cut off whatever is drawn after this node.
                drawContext.getCanvas().save()
                (drawContext.transform as DrawTransform).clipRect(0.0f, 0.0f, halfWidth, height, 1)
                nodeScope.a()
                drawContext.getCanvas().restore()
                // The drawing size read before clipping is put back, so later drawing starts from
                // the size this node found.
                drawContext.setSize(previousSize)
                return unit
            }
            26 -> {
                // Kind 26 is the kind the secondary constructor selects; it returns vast.k_2.b's
                // result for the list.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2.b(p1 as List<*>)
            }
            27 -> {
                val receiver = p1 as t_2
                r_2.k(receiver, "mute_button")
                r_2.m(receiver, "mute_button")
                return unit
            }
            28 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o.a.a(
                    p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c
                )
            }

        }
        return unit
    }
}
