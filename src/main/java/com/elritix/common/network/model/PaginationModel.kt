package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of a list: the items, the total, and where the next page starts (an offset or an id
 * token; null on the last page).
 */
@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    @Json(name = "data") val data: List<T> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next_offset") val next: Int? = null,
    @Json(name = "next_id") val nextToken: String? = null,
    @Json(name = "all_total") val allTotal: Int? = null,
    @Json(name = "kol_info") val kolInfo: KolInfoModel? = null,
) {
    /** The count over all pages, under the name the page mappers read. */
    val limit: Int? get() = allTotal
}
