package com.elritix.data

import androidx.compose.runtime.MultiLambda
import app.framework.common.ui.reader_group.PurchaseVerifiedAction
import com.facebook.appevents.i_2
import com.elritix.data.database.AppDatabase
import app.book.model.PaymentOrderEntity
import app.book.query.ErrorMapper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Purchase Repository
 *
 * Manages payment processing including:
 * - Purchase verification
 * - Order creation
 * - Payment order storage
 */
class PurchaseRepository(val coreStore: CoreStore) {
    /** The store under the name the payment view model reads it by. */
    val store: CoreStore get() = coreStore

    /**
     * 30 minutes is 1,800,000 ms; the next constant, 3 minutes, is 180,000 ms.
     */
    private val REFRESH_CACHE_TIMEOUT_MILLISECONDS = TimeUnit.MINUTES.toMillis(30)
    private val CACHE_TIMEOUT_MILLISECONDS = TimeUnit.MINUTES.toMillis(3)

    /** Deletes the saved order of [skuId] on [channel], off the main thread. */
    suspend fun removeOrder(skuId: String, channel: String) =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { coreStore.clearOrder(skuId, channel) }

    /**
     * Verify a purchase
     * @param packageName Application package name
     * @param sku Product SKU
     * @param purchaseToken Purchase token
     * @param orderId Order id
     * @param bookId Book id, sent only when present
     * @return Single containing payment result
     */
    fun createOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        bookId: String?
    ): Single<PaymentResultData?> {
        val onVerified = MultiLambda(26, this, sku)
        // Deferred, so every subscription sends its own verification request on the IO scheduler.
        // The success callback runs before error resolution and the user-state refresh runs after
        // it, so a refresh failure is not resolved.
        return Single.defer(VerifyPurchaseCallable(this, packageName, sku, purchaseToken, orderId, bookId))
            .doOnSuccess { onVerified.invoke(it) }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .flatMap { result -> Single.fromCallable { coreStore.refreshUserState(); result } }
            .map { it.toData() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Verify a purchase together with a channel code
     */
    fun createOrderWithBook(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        bookId: String?,
        channelCode: String?,
    ): Single<PaymentResultData?> {
        val onVerified = PurchaseVerifiedAction(this, sku, channelCode)
        // Unlike createOrder, this path does not refresh user state after verification.
        return Single.defer(VerifyChannelPurchaseCallable(this, packageName, sku, purchaseToken, orderId, bookId, channelCode))
            .doOnSuccess { onVerified.invoke(it) }
            .onErrorResumeNext { Single.error(ErrorMapper.resolve(it)) }
            .map { it.toData() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Create a payment order, store it locally and remember its ID
     * @param orderId Order ID
     * @param sku Product SKU
     * @param expectedPrice Expected price, also stored with the order
     * @return Payment order result
     */
    suspend fun createOrderSync(
        orderId: String,
        sku: String?,
        expectedPrice: Int,
        paymentCredential: String?,
        packageName: String?,
        bookId: String?
    ): Any? {
        val section = coreStore.cache.getSection()
        val model = try {
            coreStore.repository.api.createPaymentOrder(
                orderId,
                sku,
                expectedPrice,
                paymentCredential,
                section,
                packageName,
                bookId,
                null,
                null
            )
        } catch (e: Exception) {
            // Request failures surface as resolved errors, and nothing is stored locally in that
            // case.
            throw ErrorMapper.resolve(e)
        }
        return try {
            // Keeps the server's price next to the caller's expectedPrice in the same row.
            val entity = PaymentOrderEntity(
                model.skuId,
                model.id,
                model.coin,
                model.premium,
                model.price,
                model.createTime,
                model.status,
                model.statusDesc,
                model.expiryTime,
                model.channel,
                expectedPrice
            )
            (coreStore.database.holder.database as AppDatabase).paymentOrderDao().insert(entity)
            // Written only after the insert succeeds, and stores the caller's orderId rather than
            // the one in the response.
            coreStore.cache.putString("last_payment_order_id", orderId)
            i_2.S(model)
        } catch (e: Exception) {
            throw ErrorMapper.resolve(e)
        }
    }

}
