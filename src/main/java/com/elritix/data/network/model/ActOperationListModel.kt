package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The operations live at one position.
 */
@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    val total: Int = 0,
    val items: List<ActOperationModel> = emptyList(),
)
