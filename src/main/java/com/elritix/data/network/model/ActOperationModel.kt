package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * An operation (activity) banner or pop-up as the server sends it.
 */
@JsonClass(generateAdapter = true)
data class ActOperationModel(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
    val groupId: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val updateTime: Long = 0L,
    val popPosition: Int = 0,
    val popType: Int = 0,
    val popRelationId: Int = 0,
    val image: String = "",
    val cancelRect: FloatArray = floatArrayOf(),
    val confirmRect: FloatArray = floatArrayOf(),
    val type: Int = 0,
)
