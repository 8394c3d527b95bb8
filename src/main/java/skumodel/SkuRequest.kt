package skumodel

import group.deny.platform_api.payment.SkuType

/** One product the payment service looks up: its store id and whether it is a subscription. */
data class SkuRequest(val skuId: String, val type: SkuType)
