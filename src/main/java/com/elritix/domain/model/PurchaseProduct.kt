/*
 * Namespace for ProductType, whose eight constants label kinds of purchasable product.
 */
package com.elritix.domain.model

class PurchaseProduct {
    enum class ProductType {
        RECOMMEND,
        ACTIVITY,
        NONE,
        FUELBAG,
        MONTH,//包月会员,
        WEEK,//周会员
        YEAR,//年会员
        SUBSCRIPTION//订阅介绍
    }
}
