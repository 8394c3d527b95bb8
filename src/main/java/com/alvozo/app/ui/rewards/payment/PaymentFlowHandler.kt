/*
 * Routes payment-screen callbacks into PaymentViewModel state and the local payment_order table,
 * with an integer mode fixing one behaviour per instance. Purchase lists are reconciled one by one
 * against stored googleplay orders. Stored orders that carry a purchase token are read back newest
 * first and published as PaymentOrder items. Channel lists and load errors are pushed into the
 * view model's channel, SKU and order streams. A CompleteOrder becomes a server order request
 * whose outcome PaymentResultMapper wraps. The database branches run blocking Room calls on the
 * calling thread, so they must not be invoked from inside a suspending Room transaction.
 */
package com.alvozo.app.ui.rewards.payment

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase
import app.payment.PurchaseInfo
import androidx.room.util.getColumnIndexOrThrow
import com.elritix.data.database.AppDatabase
import app.book.model.PaymentOrderEntity
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import app.reward.CompleteOrder
import state.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.SuccessState
import app.book.query.ErrorMapper

/**
 * Function object whose mode, set at construction, decides how the single untyped argument is
 * read; each branch casts p1 to the type it expects, so the wrong kind of argument for a mode
 * throws a ClassCastException.
 */
class PaymentFlowHandler(
    val viewModel: PaymentViewModel,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * The fallback branch returns an order-request stream to the caller, while the numbered
     * branches do their work through database writes and view-model emissions.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val purchases = p1 as List<PurchaseInfo>
                for (purchase in purchases) {
                    val productId = purchase.skuId
                    val purchaseToken = purchase.purchaseToken
                    val orderId = purchase.orderId
                    val dao = (viewModel.repository.coreStore.bookshelfDao.databaseHolder.database as AppDatabase)
                        .paymentOrderDao()
                    val database = dao.database as RoomDatabase
                    // Two placeholders, filled below in order: skuId first, then channel.
                    val query = androidx.room.RoomSQLiteQuery.acquire("select * from payment_order where skuId=? and channel=?", 2)
                    query.bindString(1, productId)
                    query.bindString(2, "googleplay")
                    // Room check that fails if this blocking query is issued from inside a
                    // suspending transaction.
                    database.assertNotSuspendingTransaction()
                    val cursor = androidx.room.util.query(database, query, false)
                    // Only the first matching row is read. With no match, order is null, which
                    // sends the purchase to the insert path.
                    val order: PaymentOrderEntity? = try {
                        // Indexes are looked up by column name, so a missing column throws before
                        // any row is read.
                        val skuIdIndex = getColumnIndexOrThrow(cursor, "skuId")
                        val idIndex = getColumnIndexOrThrow(cursor, "id")
                        val coinIndex = getColumnIndexOrThrow(cursor, "coin")
                        val premiumIndex = getColumnIndexOrThrow(cursor, "premium")
                        val priceIndex = getColumnIndexOrThrow(cursor, "price")
                        val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
                        val statusIndex = getColumnIndexOrThrow(cursor, "status")
                        val statusDescIndex = getColumnIndexOrThrow(cursor, "statusDesc")
                        val expiryTimeIndex = getColumnIndexOrThrow(cursor, "expiryTime")
                        val channelIndex = getColumnIndexOrThrow(cursor, "channel")
                        val orderTypeIndex = getColumnIndexOrThrow(cursor, "orderType")
                        val purchaseTokenIndex = getColumnIndexOrThrow(cursor, "purchaseToken")
                        if (cursor.moveToFirst()) {
                            PaymentOrderEntity(
                                cursor.getString(skuIdIndex),
                                cursor.getString(idIndex),
                                cursor.getInt(coinIndex),
                                cursor.getInt(premiumIndex),
                                cursor.getDouble(priceIndex),
                                cursor.getLong(createTimeIndex),
                                cursor.getInt(statusIndex),
                                cursor.getString(statusDescIndex),
                                cursor.getLong(expiryTimeIndex),
                                cursor.getString(channelIndex),
                                cursor.getInt(orderTypeIndex),
                                cursor.getString(purchaseTokenIndex),
                            )
                        } else {
                            null
                        }
                    } finally {
                        // Closing the cursor and releasing the pooled query in finally frees both
                        // even when a column lookup throws.
                        cursor.close()
                        query.release()
                    }
                    // A stored order without a known order id only gets its purchase token refreshed
                    if (order != null && orderId.isNullOrBlank()) {
                        database.assertNotSuspendingTransaction()
                        val updateStatement: SharedSQLiteStatement = dao.updatePurchaseTokenStatement
                        val statement = updateStatement.acquire()
                        // Bind positions 1 to 3 must follow the placeholder order of the DAO's
                        // shared update statement: token, then skuId, then channel.
                        statement.bindString(1, purchaseToken)
                        statement.bindString(2, productId)
                        statement.bindString(3, "googleplay")
                        try {
                            // setTransactionSuccessful is reached only after the update runs; if
                            // executeUpdateDelete throws, endTransaction ends the transaction
                            // without it being marked successful.
                            database.beginTransaction()
                            try {
                                statement.executeUpdateDelete()
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                        } finally {
                            // Handing the statement back lets later updates reuse the shared
                            // statement.
                            updateStatement.release(statement)
                        }
                    } else {
                        // Example: no stored row and orderId A1 inserts id A1; a stored row with
                        // orderId A1 also inserts; no row and a null orderId inserts an empty id.
                        val canConsume = orderId ?: ""
                        // Fields not named here take their constructor defaults, so only sku, id,
                        // channel and token come from the purchase.
                        dao.insert(
                            PaymentOrderEntity(
                                skuId = productId,
                                id = canConsume,
                                channel = "googleplay",
                                purchaseToken = purchaseToken,
                            )
                        )
                    }
                }
            }

            1 -> {
                // Mode 1: a finished purchase result is forwarded unchanged to
                // purchaseResultState.
                val result = p1 as LoadResult<*>
                viewModel.purchaseResultState.onNext(result)
            }

            2 -> {
                // Mode 2: server reply holding the channel list and the products.
                val results = p1 as PaymentChannelsPayList
                val channels = results.channels
                val productsMap = results.products
                if (channels.isEmpty()) {
                    // With no channels only the empty state is emitted; the SKU and order streams
                    // are left untouched.
                    viewModel.channelsState.onNext(LoadResult(EmptyState, null))
                } else {
                    viewModel.channelsState.onNext(LoadResult(SuccessState, channels))
                    // Only the first channel drives product handling; with channels [A, B], the
                    // products are tied to A.
                    val channel = channels.first()
                    val skuMediators = productsMap
                    // A channel whose code is in viewModel.platforms gets its products published
                    // directly as ChannelProducts, or an empty SKU state when there are none. Any
                    // other channel is handed to publishSkus with an empty third list.
                    if (channel.channelCode in viewModel.platforms) {
                        if (skuMediators.isEmpty()) {
                            viewModel.skusState.onNext(LoadResult(EmptyState, null))
                        } else {
                            viewModel.orderState.onNext(LoadResult(SuccessState, ChannelProducts(channel, skuMediators)))
                        }
                    } else {
                        viewModel.publishSkus(channel, skuMediators, emptyList())
                    }
                }
            }

            3 -> {
                // Mode 3: a channel-load failure is turned by ErrorMapper into a code and
                // description for channelsState.
                val error = ErrorMapper.resolve(p1 as Throwable)
                viewModel.channelsState.onNext(LoadResult(ErrorState(error.code, error.desc), null))
            }

            4 -> {
                // Mode 4: reads every stored order that has a purchase token, newest first, and
                // publishes them as PaymentOrder items.
                val payments = p1 as List<*>
                val dao = (viewModel.repository.coreStore.bookshelfDao.databaseHolder.database as AppDatabase)
                    .paymentOrderDao()
                // There are no bind arguments, hence a count of 0; the <> '' test drops rows with
                // an empty purchaseToken.
                val query = androidx.room.RoomSQLiteQuery.acquire("select * from payment_order where purchaseToken <> '' order by createTime desc", 0)
                val database = dao.database as RoomDatabase
                database.assertNotSuspendingTransaction()
                val cursor = androidx.room.util.query(database, query, false)
                val onlinePurchases = try {
                    val skuIdIndex = getColumnIndexOrThrow(cursor, "skuId")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val coinIndex = getColumnIndexOrThrow(cursor, "coin")
                    val premiumIndex = getColumnIndexOrThrow(cursor, "premium")
                    val priceIndex = getColumnIndexOrThrow(cursor, "price")
                    val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
                    val statusIndex = getColumnIndexOrThrow(cursor, "status")
                    val statusDescIndex = getColumnIndexOrThrow(cursor, "statusDesc")
                    val expiryTimeIndex = getColumnIndexOrThrow(cursor, "expiryTime")
                    val channelIndex = getColumnIndexOrThrow(cursor, "channel")
                    val orderTypeIndex = getColumnIndexOrThrow(cursor, "orderType")
                    val purchaseTokenIndex = getColumnIndexOrThrow(cursor, "purchaseToken")
                    // Capacity is the row count. moveToNext starts before the first row, so every
                    // row is visited, and an empty table yields an empty list.
                    val orders = ArrayList<PaymentOrderEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        orders.add(
                            PaymentOrderEntity(
                                cursor.getString(skuIdIndex),
                                cursor.getString(idIndex),
                                cursor.getInt(coinIndex),
                                cursor.getInt(premiumIndex),
                                cursor.getDouble(priceIndex),
                                cursor.getLong(createTimeIndex),
                                cursor.getInt(statusIndex),
                                cursor.getString(statusDescIndex),
                                cursor.getLong(expiryTimeIndex),
                                cursor.getString(channelIndex),
                                cursor.getInt(orderTypeIndex),
                                cursor.getString(purchaseTokenIndex),
                            )
                        )
                    }
                    orders
                } finally {
                    cursor.close()
                    query.release()
                }
                // Each entity becomes a PaymentOrder with an empty last argument, and its purchase
                // token is carried in extraInfo.
                val result = onlinePurchases.map {
                    PaymentOrder(
                        it.coin,
                        it.premium,
                        it.price,
                        it.createTime,
                        it.id,
                        it.status,
                        it.skuId,
                        it.expiryTime,
                        it.statusDesc,
                        it.channel,
                        "",
                    ).apply { extraInfo = it.purchaseToken }
                }
                // The list is published even when it is empty.
                viewModel.paymentResult.onNext(result)
            }

            5 -> {
                // Mode 5: same translation as mode 3, but the error goes to skusState.
                val error = ErrorMapper.resolve(p1 as Throwable)
                viewModel.skusState.onNext(LoadResult(ErrorState(error.code, error.desc), null))
            }

            else -> {
                // Fallback for any other mode: turns a CompleteOrder into a server order request
                // and returns the resulting stream.
                val request = p1 as CompleteOrder
                // The channel test is case-sensitive: huawei matches, Huawei does not. The
                // matching route sends orderId and channel and maps with mode 0. The other route
                // passes null in the fourth position, omits the channel and maps with mode 1. On
                // either route a failure becomes an ErrorState with code -1 and the error's
                // message, or Unknown error when it has none, so the stream emits a result instead
                // of failing.
                if (request.channel.contains("huawei", false)) viewModel.repository
                    .createOrderWithBook(
                        request.packageName,
                        request.sku,
                        request.purchaseToken,
                        request.orderId,
                        request.bookId,
                        request.channel,
                    )
                    .map(PaymentResultMapper(request, 0))
                    .onErrorReturn { LoadResult(ErrorState(-1, it.message ?: "Unknown error"), null) }
                else viewModel.repository
                    .createOrder(
                        request.packageName,
                        request.sku,
                        request.purchaseToken,
                        null,
                        request.bookId,
                    )
                    .map(PaymentResultMapper(request, 1))
                    .onErrorReturn { LoadResult(ErrorState(-1, it.message ?: "Unknown error"), null) }
            }
        }
    }
}
