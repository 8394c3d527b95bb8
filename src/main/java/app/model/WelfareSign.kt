package app.model

/**
 * welfareList holds untyped elements, so consumers must cast each entry.
 */
data class WelfareSign(
    /**
     * 签到列表
     */
    val welfareList: ArrayList<Any>,
    /**
     * 背景图
     */
    val bgCover: String,
    /**
     * 今日可领取的VIP时间
     */
    val todayPremium: String,
    /**
     * 明日可领取的VIP时间
     */
    val tomorrowPremium: String,
    /**
     * 今日日期
     */
    val todayDate: String
) {
    /* The check-in dialog's names (model.CheckInTask): the days, the two premiums and the date. */
    val items: List<WelfareSignItem> get() = welfareList.filterIsInstance<WelfareSignItem>()
    val rewardText: String get() = todayPremium
    val description: String get() = tomorrowPremium
    val status: String get() = todayDate
}
