/*
 * Runs one of two steps chosen by a kind number: recording that a recommend item was shown, or
 * caching a fetched recommend page before handing it to an Rx emitter. The constructors fill the
 * untyped slots c, d and e and the int b. Then invoke casts the slots back to the types the chosen
 * kind expects, so each slot means something different per kind. Any kind other than 2 or 3 throws
 * IllegalStateException.
 */
package androidx.compose.runtime

import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import com.xm.analytics.SensorsAnalytics
import json.MoshiProvider
import io.reactivex.FlowableEmitter
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Several lambda bodies in one class; [a_4] selects the one that runs.
// In the app: kind 2 reports a recommend being shown (recommend_show), kind 3 stores a fetched
// recommend page in the cache and then emits it.
class RecommendStep : (Any?) -> Any? {
    /**
     * Selects the branch, taken from the constructor's last argument (the branches and
     * constructors nothing builds stand in RecommendStepInternals.kt).
     */
    val a_4: Int
    /**
     * For kind 2, c is the recommend id, d the page and e the exposure view model. For kind 3, c
     * is the repository, d the app page and e the emitter.
     */
    val c: Any?
    val d: Any?
    val e: Any?
    val b: Int

    /**
     * Argument order differs from field order: o goes to c, serializable to d, i to b and o1 to e,
     * while i1 picks the kind.
     */
    constructor(o: Any?, serializable: Serializable?, i: Int, o1: Any?, i1: Int) {
        a_4 = i1
        c = o
        d = serializable
        b = i
        e = o1
    }

    /** The recommend cache's store step (kind 3): the page's model kept per section and user, then emitted. */
    constructor(c: BookShelfRepository, b: Int, d1: String, e: FlowableEmitter<Any>) {
        a_4 = 3
        this.c = c
        this.b = b
        d = d1
        this.e = e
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
                // With no analytics API set the event is skipped, but the shown and pending id
                // sets below still change.
                if (api != null) {
                    api.track("recommend_show", properties)
                }
                exposure.shownIds.add(recommendId)
                exposure.pendingIds.remove(recommendId)
                Unit
            }
            3 -> {
                val repository = c as BookShelfRepository
                val appPage = d as String
                val emitter = e as FlowableEmitter<Any>
                val model = it as RecommendModel?
                val store = repository.dataSource.cacheStore
                val currentTimeMillis = System.currentTimeMillis()
                // A null page throws NullPointerException here, before any write, so the emitter
                // gets neither a value nor completion.
                model!!
                val userId = repository.dataSource.userId().toString()
                val prefix = store.keyPrefix()
                val modelJson = RecommendModelJsonAdapter((store.jsonProvider as MoshiProvider).moshi()).toJson(model)
                // Example: prefix "p", appPage "home", b 5 and user id 42 give the key
                // "p:home:recommend_time:5_42", which stores the fetch time.
                val builder = StringBuilder().append(prefix).append(":").append(appPage)
                    .append(":recommend_time:")
                store.putLong(
                    currentTimeMillis,
                    builder.append(b).append("_").append(userId).toString()
                )
                val builder1 = StringBuilder()
                builder1.append(prefix)
                androidx.media3.exoplayer.appendMixed(builder1, ":", b, appPage, ":recommend:")
                // The JSON goes under a second key built from the same prefix, page, b and user
                // id, so each section and user keeps a separate cached page.
                val key = builder1.append("_").append(userId).toString()
                store.putString(key, modelJson!!)
                // After one onNext the stream completes, so subscribers get just this page.
                emitter.onNext(model)
                emitter.onComplete()
                Unit
            }
            else -> throw IllegalStateException("branch $a_4")
        }
    }
}
