/*
 * Java-serializable value holding a chapter's unlock prices, discount and tip texts.
 */
package com.elritix.domain.model

import java.io.Serializable

/**
 * All prices are Int except vipPrice, which is text.
 */
data class ChapterUnlockHint(
    val discount: Float,
    val discountText: String,
    val readTips: String,
    val isNewBook: Boolean,
    val originalPrice: Int,
    val vipPrice: String,
    val dedicatedPremium: Int,//专属会员活动价格
    val realPrice: Int,
    val buyVipTips: String,
    val type: Int,
) : Serializable
