package com.elritix.data.network.request

import com.elritix.data.network.adapter.RequestBookShelfListModel
import com.squareup.moshi.JsonClass

/**
 * A shelf sync request: whether to overwrite the server's shelf, the sync kind (0 exchanges both
 * ways, 1 only uploads), the client platform, the entries, and an optional extra.
 */
@JsonClass(generateAdapter = true)
data class BookShelfSyncListModel(
    val forceSync: Boolean = false,
    val type: Int = 0,
    val platform: Int = 0,
    val list: List<RequestBookShelfListModel> = emptyList(),
    val extra: String? = null,
)
