package androidx.compose.runtime

import app.book.storage.BookCacheStore
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter

/**
 * The project's own callback under this recovered name. Kind 3: the ranking tabs just fetched for
 * [section] are saved with the time under the keys RankingTabSubscriber reads, then emitted and
 * the stream completed.
 */
class s1_2(val target: Any, val section: Int, val emitter: FlowableEmitter<Any>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val model = value as RankingTabListModel
        val cache = (target as BlockComplaintRepository).coreStore.cache
        val language = cache.getSystemLanguage()
        val key = "$language:rank_tab2:$section"
        cache.putString(key, RankingTabListModelJsonAdapter((cache.delegate as BookCacheStore).moshi).toJson(model))
        cache.putLong(System.currentTimeMillis(), "$language:$key:time")
        emitter.onNext(model)
        emitter.onComplete()
        return Unit
    }
}
