/*
 * Deletes the stored order for a SKU and channel, running the blocking delete on the IO
 * dispatcher.
 */
package com.alvozo.app.ui.rewards.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.removeOrder(skuId: String, channel: String) {
	withContext(Dispatchers.IO) {
		removeOrderBody(skuId, channel)
	}
}
