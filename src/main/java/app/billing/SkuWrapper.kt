/*
 * Pairs a purchase product with its SKU item, which may be null.
 */
package app.billing

import app.model.PurchaseProduct
import app.payment.SkuItem

data class SkuWrapper(val product: PurchaseProduct, val sku: SkuItem?)
