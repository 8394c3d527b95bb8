package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The operations live at one position.
 */
@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    val total: Int = 0,
    val items: List<ActOperationModel> = emptyList(),
) {
    /** The operations as the app keeps them. */
    fun toDomain() = app.model.ActOperationGroup(total, items.map { com.facebook.appevents.i_2.H(it) })
}
