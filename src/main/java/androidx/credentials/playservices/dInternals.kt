package androidx.credentials.playservices

import android.os.CancellationSignal
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.MultiLambda
import com.elritix.data.BookShelfRepository
import com.elritix.data.RankingTabSubscriber
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import holder.LazyHolder
import json.JsonProvider
import com.elritix.data.FunctionAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.TimeUtils
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.Executor

/**
 * Roles of d that nothing in the app builds, so this file stays out of the build: the credentials
 * Play-services provider's failure callback (a library internal: it calls
 * CredentialProviderPlayServicesImpl's compiler-generated lambda) and the home recommend cache's
 * Flowable source (no repository hands a d to Flowable.create; g0_2Internals holds its store step).
 */
class dInternals(
    val a_4: Any?,
    val b: Any?,
    val c_3: Any?,
    val d_3: Any?,
) : OnFailureListener, FlowableOnSubscribe<Any> {
    /**
     * The four constructor values are read here as section (null for the store default),
     * repository, page name and limit. A value of the wrong type throws ClassCastException.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val requestedSection = a_4 as Int?
        val repository = b as BookShelfRepository
        val appPage = c_3 as String
        val limit = d_3 as Int?
        val section = requestedSection ?: repository.coreStore.localStore.defaultSection()
        val core = repository.coreStore
        val store = core.localStore
        val userId = core.userId().toString()
        val keyPrefix = store.keyPrefix()
        // The cache key holds the page, section and user, so users and sections never share
        // entries. For example, prefix "p", page "home", section 2 and user 7 give
        // "p:home:recommend:2_7".
        val json = store.readString("$keyPrefix:$appPage:recommend:${section}_$userId", "")
        // When nothing is cached, time 0 and an empty model are used, so the freshness check below
        // cannot pass.
        val (cachedTime, model) = if (json.isBlank()) {
            Pair(0L, RecommendModel())
        } else {
            val time = store.readLong("$keyPrefix:$appPage:recommend_time:${section}_$userId")
            val parsed = RecommendModelJsonAdapter((store.provider as JsonProvider).moshi()).fromJson(json)
            // JSON that parses to null becomes an empty model but keeps its stored time. The
            // empty-books check still sends it to the network.
            Pair(time, parsed ?: RecommendModel())
        }
        // Cached books are emitted at once, even when stale. The network result may emit again
        // later.
        if (!model.books.isNullOrEmpty()) {
            emitter.onNext(model)
        }
        // 缓存在 30 分钟内且有内容时不再请求网络
        if (TimeUtils.isToday(cachedTime) && cachedTime + 1800000L >= System.currentTimeMillis()) {
            // A fresh cache with no books still falls through to the network request.
            if (!model.books.isNullOrEmpty()) {
                emitter.onComplete()
                // This return is the only path that skips the network.
                return
            }
        }
        val request = core.remote.api.getRecommend(appPage, section, limit)
        val lazyInstance = LazyHolder.instance
        val mapCallback = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
        val mapper = FunctionAdapter(mapCallback, 7)
        val mapped = io.reactivex.internal.operators.single.e_2(request, mapper, 1)
        val storeAction = g0_2(repository, section, appPage, emitter)
        val storeSubscriber = RankingTabSubscriber(storeAction, 8)
        val stored = io.reactivex.internal.operators.single.d(mapped, storeSubscriber, 1)
        val emitAction = MultiLambda(28, model, emitter)
        val emitSubscriber = RankingTabSubscriber(emitAction, 9)
        val handled = io.reactivex.internal.operators.single.d(stored, emitSubscriber, 0)
        val completable = io.reactivex.internal.operators.completable.c(handled, 2)
        io.reactivex.internal.operators.completable.c(completable, 3).subscribe()
    }


    override fun onFailure(e: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk`(
            a_4 as CredentialProviderPlayServicesImpl?,
            b as CancellationSignal?,
            c_3 as Executor?,
            d_3 as androidx.credentials.f_2<*, *>?,
            e
        )
    }
}
