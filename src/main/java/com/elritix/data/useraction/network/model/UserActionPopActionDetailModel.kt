package com.elritix.data.useraction.network.model

import com.elritix.data.network.model.BookModel

/**
 * One action of a user-action pop-up: what it shows, when and where, and the cancel/confirm hot
 * zones of its image.
 */
data class UserActionPopActionDetailModel(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val action: String = "",
    val actionName: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val updateTime: Long = 0L,
    val image: String = "",
    val popupWeight: Int = 0,
    val isLoop: Int = 0,
    val loopTime: Int = 0,
    val showType: Int = 0,
    val cancelRectF: FloatArray = floatArrayOf(),
    val confirmRectF: FloatArray = floatArrayOf(),
    val books: List<BookModel> = emptyList(),
    val popPosition: String = "",
    val actionCondition: String = "",
    val actionConditionNum: String = "",
    val eventId: String = "",
    val groupId: String = "",
    val frequencyType: Int = 0,
    val interval: Long = 0L,
    val dialogType: Int = 0,
)
