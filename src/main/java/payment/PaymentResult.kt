package payment

import app.payment.PurchaseResult
import group.deny.platform_api.payment.model.ActionStatus

/** A payment outcome as the billing listeners take it: a PurchaseResult with its message. */
fun PaymentResult(status: ActionStatus, skuId: String, message: String? = null): PurchaseResult =
    PurchaseResult(status, skuId, errorMsg = message)
