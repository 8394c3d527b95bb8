/*
 * Holds the daily check-in calendar with its premiums, ad check-in settings and labels, and
 * derives the signed-day count, today's index and a status code from the days' status strings. The
 * getters re-expose these under the check-in dialog's names. The copy overloads swap either the ad
 * state and vouchers or the day list and keep everything else.
 */
package app.reward

import app.model.WelfareSignItem

data class CheckInGroup(
    val welfareList: List<WelfareSignItem>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val checkInAdValid: Int, //是否看广告签到
    val watchedCheckInAdVouchers:Int,
    //播放广告签到时的逻辑 激励视频类型
    val adMissionType:Int,
    val checkInButtonDes:String,
    val missionTaskName:String
) {
    /**
     * Counts every "signed" day, not only a consecutive run, yet continuousDays reports this
     * count.
     */
    val signedCount = welfareList.count { it.status == "signed" }
    /**
     * Index of the latest "signed" item, or 0 when no item is "signed", including on an empty list.
     */
    val currentIndex = welfareList.indexOfLast { it.status == "signed" }.coerceAtLeast(0)
    /**
     * Gives 0 when no day is signed; otherwise 1 when checkInAdValid is 1 and 2 for any other
     * value. Example: days signed, signed, unsigned with checkInAdValid 1 give currentIndex 1 and
     * status 1.
     */
    val status = if(welfareList.getOrNull(currentIndex)?.status == "signed") {
        if(checkInAdValid != 1) 2 else 1
    } else {
        0
    }

    /*
     * The check-in dialog's names (welfare.CheckInInfo): the days, today's premium as the reward,
     * the ad's vouchers as its coins, the ad mission type as the type, today's index and the
     * signed days.
     */
    val days: List<WelfareSignItem> get() = welfareList
    val reward: String get() = todayPremium
    val adCoins: Int get() = watchedCheckInAdVouchers
    val type: Int get() = adMissionType
    val todayIndex: Int get() = currentIndex
    val continuousDays: Int get() = signedCount

    /**
     * Named arguments route both overloads to the generated copy, so every other field is kept.
     */
    fun copy(adState: Int, adCoins: Int) = copy(checkInAdValid = adState, watchedCheckInAdVouchers = adCoins)

    fun copy(days: List<WelfareSignItem>) = copy(welfareList = days)

    override fun equals(other: Any?): Boolean {
        if (other is CheckInGroup) {
            return other.welfareList == welfareList && other.status == status &&
                other.todayPremium == todayPremium && other.tomorrowPremium == tomorrowPremium &&
                other.todayDate == todayDate && other.checkInAdValid == checkInAdValid &&
                other.watchedCheckInAdVouchers == watchedCheckInAdVouchers &&
                other.adMissionType == adMissionType && other.checkInButtonDes == checkInButtonDes &&
                other.missionTaskName == missionTaskName
        }
        // Falls back to identity for anything that is not a CheckInGroup.
        return super.equals(other)
    }

    /**
     * Leaves out missionTaskName, which equals does compare; groups that are equal still hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = welfareList.hashCode()
        result = result * 31 + todayPremium.hashCode()
        result = result * 31 + tomorrowPremium.hashCode()
        result = result * 31 + todayDate.hashCode()
        result = result * 31 + checkInAdValid
        result = result * 31 + watchedCheckInAdVouchers
        result = result * 31 + adMissionType
        result = result * 31 + checkInButtonDes.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckInGroup(welfareList=$welfareList, todayPremium=$todayPremium, tomorrowPremium=$tomorrowPremium, " +
            "todayDate=$todayDate, checkInAdValid=$checkInAdValid, watchedCheckInAdVouchers=$watchedCheckInAdVouchers, " +
            "adMissionType=AdMissionType(type=$adMissionType), checkInButtonDes=$checkInButtonDes, " +
            "missionTaskName=$missionTaskName)"
    }
}
