package app.framework.common.ui.reader_group

import com.elritix.data.PurchaseRepository

/**
 * Once a channel purchase is verified, its order stored for [sku] under [channelCode] is cleared,
 * as a verified Google purchase clears its own.
 */
class PurchaseVerifiedAction(val repository: PurchaseRepository, val sku: String, val channelCode: String?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        repository.store.local.clearOrder(sku, channelCode ?: "")
    }
}
