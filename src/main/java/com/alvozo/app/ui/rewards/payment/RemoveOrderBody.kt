/*
 * Deletes by SKU and channel through the bookshelf DAO; removeOrder calls it on the IO dispatcher.
 */
package com.alvozo.app.ui.rewards.payment

internal fun PaymentViewModel.removeOrderBody(skuId: String, channel: String) {
	repository.coreStore.bookshelfDao.deleteBySkuAndChannel(skuId, channel)
}
