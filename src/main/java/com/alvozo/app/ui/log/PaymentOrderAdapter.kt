/*
 * Binds each PurchaseDetail to a payment log row. Coin and voucher amounts appear as "+" plus a
 * localized unit string. The fee is formatted together with its currency code, and the
 * modification timestamp is shown as local date text.
 */
package com.alvozo.app.ui.log

import app.model.PurchaseDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import util.AppState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts with an empty list, so rows appear only once data is supplied to the adapter later.
 */
class PaymentOrderAdapter : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(R.layout.item_payment_log, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: PurchaseDetail) {
        val context = holder.itemView.context
        val coin = item.orderCoin
        val vouchers = item.orderPremium
        // A zero voucher amount flips the voucher view's visibility, just as a zero coin amount
        // does for the coin view below.
        val displayVouchers = vouchers != 0

        holder
            .setGone(R.id.item_payment_coin, coin != 0)
            .setGone(R.id.payment_vouchers, displayVouchers)
            .setText(R.id.product_name, item.productName)
            .setText(R.id.item_payment_coin, "+%s".format(mContext.getString(R.string.payment_sku_coins_unit, coin.toString())))
            .setText(R.id.item_payment_vouchers, "+%s".format(mContext.getString(R.string.payment_sku_coins_unit, vouchers.toString())))

        val fee = item.orderFee
        holder.setText(R.id.item_payment_cny, AppState.formatPrice(item.currencyCode, fee))
        // The modification time is stored in seconds
        val dateString = (item.orderModify * 1000L)
            .let {
                // The pattern comes from resources and uses the device locale, with a new
                // formatter built for each bound row.
                SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
                    .format(Date(it))
            }
        holder.setText(R.id.item_payment_time, dateString)
    }
}
