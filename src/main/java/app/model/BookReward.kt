package app.model

/**
 * Data class, so equality compares all nine fields, ranking and costTime included.
 */
data class BookReward(
    val userId:Int,
    val num:Int,
    val costTime:Long,//花费时间
    val avatarUrl:String,
    val prizeDesc:String,//奖励描述
    val name:String,//用户名
    val ranking:Int,//排名
    val userVipLevel:Int,
    val userVipType:Int,
) {
    /** The fan's row id, its user id. */
    val id: Int get() = userId
}
