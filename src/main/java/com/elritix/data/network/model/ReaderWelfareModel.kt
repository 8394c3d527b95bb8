package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One reader switch: the link it opens and whether it is on. The property names are the ones the
 * popup mapper reads them by (ModelMapper kind 17, which builds a ReaderWelfare).
 */
data class ReaderWelfareModel(
    @Json(name = "deepLink") val type: String = "",
    @Json(name = "isOpen") val title: Boolean = false,
)
