package app.model

data class WelfareSignItem(
    /**
     * 签到第几天
     */
    val signedDay: Int,
    /**
     * 签到可得VIP时间
     */
    val premium: Int,
    /**
     * 额外可得VIP时间
     */
    val finalPremium: Int,
    /**
     * 当前状态（signed：已签到）
     */
    val status: String,
    /**
     * 图标地址
     */
    val iconUrl: String,
    /**
     * 是否在活动期间签到
     */
    val inActivity: Boolean,
    /**
     * 日期
     */
    val date: String,
    val watchedCheckInAd: Boolean = false,
    val watchedCheckInAdVouchers: Int = 0
) {
    /**
     * Returns a new item with status "signed"; this instance is untouched, so keep the result.
     */
    fun sign(): WelfareSignItem {
        return copy(status = "signed")
    }

    companion object {
        /** The day as signed (model.CheckInDay.markSigned, the check-in dialog's mark of today). */
        fun markSigned(day: WelfareSignItem): WelfareSignItem = day.copy(status = "signed")
    }
}
