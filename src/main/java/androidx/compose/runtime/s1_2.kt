package androidx.compose.runtime

import app.book.storage.BookCacheStore
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter
import strings.StringConcat

/**
 * The project's own callback under this recovered name: what the server just answered is saved
 * with the time under the keys its reader (the caller's cache step) looks up, then emitted and the
 * stream completed. Kind 3: the ranking tabs of [section] (RankingTabSubscriber); kind 4: the genre
 * tag groups of [section] (v_2's genre list).
 */
class s1_2(val target: Any, val section: Int, val emitter: FlowableEmitter<Any>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 4) {
            val model = value as NewGenreListModel
            val cache = (target as BookShelfRepository).coreStore.cache
            val language = cache.systemLanguage
            val key = StringConcat.build(section, language, ":newGenre:")
            cache.putString(key, NewGenreListModelJsonAdapter((cache.delegate as BookCacheStore).moshi).toJson(model))
            cache.putLong(System.currentTimeMillis(), "$language:$key:time")
            emitter.onNext(model)
            emitter.onComplete()
            return Unit
        }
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
