/*
 * Runs one stage of the purchase chain that PaymentViewModel builds, chosen by step. Step 0 emits
 * a VIP owner on resultEvents, and step 1 attaches a stored order id to a CompleteOrder. Step 2
 * turns that order into an order-creation Single, and any other step acknowledges the purchase
 * through the client for the result's channel. The channel reaches PaymentResult.errorDetail
 * through ChannelFieldSetter, so step 2 must run before the acknowledging step.
 */
package com.alvozo.app.ui.main

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.model.PaymentResult
import app.model.UserVipOwner
import app.reward.CompleteOrder
import functions.Callback2
import com.elritix.data.database.AppDatabase
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.GooglePaymentClient

class PaymentPipeline(val viewModel: PaymentViewModel, val step: Int): Callback2 {

  override fun invoke(request: Any?): Any {
    when (this.step) {
      0 -> {
        val result = request as UserVipOwner
        this.viewModel.resultEvents.onNext(result)
        return Unit
      }

      1 -> {
        val result = request as CompleteOrder
        val packageName = result.packageName
        val skuId = result.sku
        val purchaseToken = result.purchaseToken
        val purchaseRepository = this.viewModel.repository
        val payChannel = result.channel
        // Look up a stored order id for this sku and channel
        val localStore = purchaseRepository.coreStore.localSource
        val orderDao = (localStore.databaseHolder.database as AppDatabase).paymentOrderDao()
        // The cutoff is the current time in milliseconds minus 86400, so at now = 1,000,000 only
        // rows with a createTime above 913,600 match.
        val since = System.currentTimeMillis() - 86400
        val query = RoomSQLiteQuery.acquire("select id from payment_order where skuId=? and channel=? and createTime > ?", 3)
        query.bindString(1, skuId)
        query.bindString(2, payChannel)
        query.bindLong(3, since)
        val database = orderDao.database as RoomDatabase
        // Room's check that this blocking query is not running inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        var orderId: String? = null
        // Only the first row's id is used; the cursor is closed and the pooled query released in
        // finally, even if reading throws.
        try {
          if (cursor.moveToFirst() && !cursor.isNull(0)) {
            orderId = cursor.getString(0)
          }
        } finally {
          cursor.close()
          query.release()
        }
        // When no row matches, the order id becomes an empty string, not null.
        return CompleteOrder(packageName, skuId, purchaseToken, orderId ?: "", payChannel, result.booId)
      }

      2 -> {
        val purchase = request as CompleteOrder
        // The comparison is case-sensitive, so only the exact channel string takes
        // createOrderWithBook, which also receives the channel.
        if (purchase.channel.equals("huawei", ignoreCase = false)) {
          val singleCreate =
            this.viewModel.repository.createOrderWithBook(purchase.packageName, purchase.sku, purchase.purchaseToken, purchase.orderId, null, purchase.channel)
          return io.reactivex.internal.operators.single.SingleDoOnSuccess(singleCreate, RxCallbackAdapter(ChannelFieldSetter(purchase, 1), 20))
        } else {
          val singleCreate2 = this.viewModel.repository.createOrder(purchase.packageName, purchase.sku, purchase.purchaseToken, purchase.orderId, null)
          return io.reactivex.internal.operators.single.SingleDoOnSuccess(singleCreate2, RxCallbackAdapter(ChannelFieldSetter(purchase, 0), 14))
        }
      }

      else -> {
        val data = request as PaymentResult
        // A channel with no registered client skips acknowledgement; any registered client is cast
        // to the Google client.
        val paymentClient = this.viewModel.paymentClients[data.errorDetail]
        if (paymentClient != null) {
          val purchaseToken = data.purchaseToken
          val skuId = data.skuId
          val googleClient = paymentClient as GooglePaymentClient
          (googleClient.billingClient as GoogleBillingClient).acknowledgePurchase(purchaseToken, skuId)
        }
        return Unit
      }
    }
  }
}
