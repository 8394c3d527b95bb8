package androidx.compose.runtime

import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import com.xm.analytics.SensorsAnalytics
import json.MoshiProvider
import io.reactivex.FlowableEmitter
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Several lambda bodies in one class; [a_4] selects the one that runs.
class g0_2 : (Any?) -> Any? {
    /**
     * Selects the branch, taken from the constructor's last argument (the branches and
     * constructors nothing builds stand in g0_2Internals.kt).
     */
    val a_4: Int
    val c: Any?
    val d: Any?
    val e: Any?
    val b: Int

    /**
     * Field order differs here: the third argument goes to b and the fourth to e.
     */
    constructor(o: Any?, serializable: Serializable?, i: Int, o1: Any?, i1: Int) {
        a_4 = i1
        c = o
        d = serializable
        b = i
        e = o1
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: Any?): Any? {
        return when (a_4) {
            2 -> {
                val recommendId = c as String
                val page = d as String
                val exposure = e as HomeExposureViewModel
                it as Long?
                val properties = androidx.media3.exoplayer.emptyJsonObject(recommendId, "recommendId", page, "page")
                properties.put("recommend_id", recommendId)
                properties.put("page", page)
                properties.put("index_in_page", b)
                val api = SensorsAnalytics.sensorsApi
                if (api != null) {
                    api.track("recommend_show", properties)
                }
                // Moves the id from pending to shown after the event is tracked.
                exposure.shownIds.add(recommendId)
                exposure.pendingIds.remove(recommendId)
                Unit
            }
            else -> throw IllegalStateException("branch $a_4")
        }
    }
}
