package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to a chapter complaint or shield request: the result code, its text, and the
 * chapter's complaint state.
 */
@JsonClass(generateAdapter = true)
data class ComplaintChapterModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "data") val data_: ComplaintChapterDataModel = ComplaintChapterDataModel(),
)
