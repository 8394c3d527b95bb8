/*
 * Serializes a list of book-shelf entries into a JSON request body and posts it through the
 * repository's remote API, handing back the Rx source for that post instead of its result.
 */
package com.elritix.data

import com.elritix.data.network.adapter.RequestBookShelfListModel
import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// kind 为 0 时以类型 0 提交并转换响应，其余以类型 1 提交并忽略结果
class BookShelfSyncMapper(val repository: BookShelfRepository, val forceSync: Boolean, val kind: Int) :
    (Any?) -> Any? {

    /**
     * Expects a Pair whose second element is the list to sync; the first element is unused, and an
     * input that is not a Pair throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val pair = value as Pair<*, *>
            val remoteSource = repository.coreStore.remoteSource
            @Suppress("UNCHECKED_CAST")
            val list = pair.second as List<RequestBookShelfListModel>
            // The arguments are forceSync, request type 0, a fixed 2, the list and a trailing null
            // that the type-1 branch omits.
            val bookShelfListModel = BookShelfSyncListModel(forceSync, 0, 2, list, null)
            // The element adapter is registered on a second Moshi so that the list adapter
            // serializes each entry with it.
            val requestAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
            val moshi = Moshi.Builder()
                .add(RequestBookShelfListModel::class.java, requestAdapter)
                .build()
            val toJson = BookShelfSyncListModelJsonAdapter(moshi).toJson(bookShelfListModel)
            val toRequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaType())
            // Each successful response passes through FunctionAdapter over repository function 4
            // before it reaches subscribers.
            io.reactivex.internal.operators.single.SingleMap(
                remoteSource.api.postOtherShelfData2(toRequestBody),
                FunctionAdapter(RepositoryFunction(repository, 4), 28),
            )
        }
        else -> {
            val pair = value as Pair<*, *>
            val remoteSource = repository.coreStore.remoteSource
            @Suppress("UNCHECKED_CAST")
            val list = pair.second as List<RequestBookShelfListModel>
            val bookShelfListModel = BookShelfSyncListModel(forceSync, 1, 2, list)
            val requestAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
            val moshi = Moshi.Builder()
                .add(RequestBookShelfListModel::class.java, requestAdapter)
                .build()
            val toJson = BookShelfSyncListModelJsonAdapter(moshi).toJson(bookShelfListModel)
            val toRequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaType())
            // ignoreElement leaves subscribers only completion or the request's error.
            remoteSource.api
                .postOtherShelfData(toRequestBody)
                .ignoreElement()
        }
    }
}
