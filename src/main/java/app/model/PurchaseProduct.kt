package app.model

import com.elritix.domain.model.PurchaseProduct.ProductType

/**
 * A purchase Product
 */
data class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val isNewUserEvent: Boolean,
    val defaultSelected: Boolean,
    val prizePremium: String,
    val prizePremiumNum: Int,
    val prizeExpireTime: Long,
    val vipPremiumNum: Int,
    val coinUnit: String,
    val discount: Double,
    val discountDays: String,
    val discountDesc: String,
    val discountRelief: String,
    val eventId: Int,
    val isMost: Int,
    val orderSubjectNum: String,
    val premiumUnit: String,
    val vipTimeType: Int,
    val isFirstMonth: Boolean,
    val firstMonthPrice: Int,
    val originPrice: Int,
) {
    /** Premium plus prize (and VIP bonus when open) as a percentage of [coinNum]. */
    val bonusRate: Int =
        ((premiumNum.toFloat() + prizePremiumNum.toFloat() + if (isOpenVip) vipPremiumNum.toFloat() else 0f) / coinNum.toFloat() * 100).toInt()
}
