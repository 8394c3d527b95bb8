package com.elritix.data

import com.elritix.data.network.model.BookShelfPullDataModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Single
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The shelf pull worker's steps on [repository]'s stream, a RepositoryFunction as its adapter takes
 * it, [kind] picking one: 7 reads bookshelf.pull's raw answer (the envelope) as the account's shelf;
 * 8 stores that shelf as the user's local shelf rows (BookShelfAction's kind 0); any other kind is
 * RepositoryFunction's.
 */
class BookshelfSyncFunction(repository: BookShelfRepository, kind: Int) : RepositoryFunction(repository, kind) {
    override fun invoke(value: Any?): Any? = when (kind) {
        7 -> {
            val data = JSONObject((value as ResponseBody).use { it.string() }).optJSONObject("data")
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(BookShelfPullDataModel::class.java)
                .fromJson(data?.toString() ?: "{}")
        }
        8 -> (BookShelfAction(repository as BookShelfRepository, 0).invoke(value) as Single<*>).ignoreElement()
        else -> super.invoke(value)
    }
}
