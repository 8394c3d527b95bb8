/*
 * Holds one VIP daily reward, with its value kept as text and a received flag.
 */
package app.model

data class VipDailyReward(
    /**
     * 奖励值
     */
    val reward: String,
    /**
     * 奖励名称
     */
    val premiumName: String,
    /**
     * 领取状态
     */
    val hasReceived: Boolean,
    /**
     * 描述
     */
    val desc: String
) {
    /**
     * Prints under the plural name VipDailyRewards rather than the class name.
     */
    override fun toString(): String {
        return "VipDailyRewards(reward=$reward, premiumName=$premiumName, hasReceived=$hasReceived, desc=$desc)"
    }
}
