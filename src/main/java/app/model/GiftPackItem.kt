package app.model

/**
 * 礼包 奖项项目
 */
data class GiftPackItem(
    val day: Int,
    val icon: String,
    val id: Int,
    val num: Int,
    val prizeId: Int
)
