package androidx.compose.runtime

import androidx.collection.f0_2
import androidx.compose.runtime.internal.i_2
import androidx.compose.runtime.snapshots.j0_2
import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import com.xm.analytics.SensorsAnalytics
import json.MoshiProvider
import model.HomeSection
import io.reactivex.FlowableEmitter
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Branches of RecommendStep that nothing in the app builds, so this file stays out of the build: 0
 * and its constructor are Compose's derived-state dependency recorder (a snapshot state's nesting
 * level in the runtime's private maps, a library internal); 1 is a home carousel builder no
 * controller asks for (kind 3, the recommend cache's store step for d's Flowable source, stands in
 * RecommendStep.kt).
 */
class RecommendStepInternals : (Any?) -> Any? {
    val a_4: Int
    val c: Any?
    val d: Any?
    val e: Any?
    val b: Int

    constructor(c: i0_2, d1: i_2, e: f0_2<Any>, b: Int) {
        a_4 = 0
        this.c = c
        d = d1
        this.e = e
        this.b = b
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: Any?): Any? {
        return when (a_4) {
            0 -> {
                val owner = c as i0_2
                val level = d as i_2
                val e = this.e as f0_2<Any>
                if (it === owner) {
                    // Reading the owner from within its own calculation would create a
                    // self-dependency, so it fails immediately.
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (it is j0_2) {
                    // The distance is the current level minus base b. If the level is 5 and b is
                    // 3, the distance is 2. An earlier recorded 1 would be kept because the
                    // minimum wins.
                    val distance = level.a - b
                    val index = e.a(it)
                    // An absent state starts at Int.MAX_VALUE, so the new distance always replaces
                    // it.
                    val priorDistance = if (index >= 0) e.c[index] else Int.MAX_VALUE
                    val newDistance = minOf(distance, priorDistance)
                    var insertionIndex = e.c(it)
                    if (insertionIndex < 0) {
                        // A negative result is complemented to get the slot to write.
                        insertionIndex = insertionIndex.inv()
                    }
                    e.b[insertionIndex] = it
                    e.c[insertionIndex] = newDistance
                }
                Unit
            }
            1 -> {
                val section = c as HomeSection
                val counter = d as Ref.IntRef
                val controller = e as HomeController
                val builder = it as EpoxyCarouselNoSnapBuilder
                HomeController.buildCarouselModels(section, counter, b, controller, builder)
            }
            else -> Unit
        }
    }
}
