package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A Me-tab menu entry as the server sends it. ModelMapper2 kind 15 hands these properties, in
 * this order, to MotionMenu(deepLink, icon, id, title, position, showType, showValue, showColor),
 * so each property reads the JSON key of the MotionMenu field it fills.
 */
data class MotionMenuModel(
    @Json(name = "deepLink") val id: String = "",
    @Json(name = "icon") val title: String = "",
    @Json(name = "id") val type: Int = 0,
    @Json(name = "title") val icon: String = "",
    @Json(name = "position") val link: String = "",
    @Json(name = "showType") val position: Int = 0,
    @Json(name = "showValue") val startTime: String = "",
    @Json(name = "showColor") val endTime: String = "",
)
