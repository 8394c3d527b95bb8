/*
 * Builds the exchange mall's Epoxy list from the data last given to setupData. The list holds a
 * balance header, a SKU header with one model per exchange item when the list is non-empty, and a
 * footer that is added in every build. Model clicks go through the companion helpers into the
 * listener fields, which stay null until the host sets them, so a click with no listener set does
 * nothing. setupData stores the data and schedules a rebuild; release drops the data and the coin,
 * read and exchange listeners.
 */
package com.alvozo.app.ui.rewards.exchange

import com.airbnb.epoxy.EpoxyController
import app.model.ExchangeData
import app.model.ExchangeMallList
import models.ExchangeFooterModel
import models.ExchangeSkuHeaderModel
import models.ExchangeSkuItemModel
import app.rewards.models.MissionBalanceItemModel
import app.reward.MissionHeaderData

class ExchangeMallController : EpoxyController() {
    var balanceClickListener: ((Int) -> Unit)? = null
    private var data: ExchangeMallList? = null
    var exchangeListener: ((ExchangeData) -> Unit)? = null
    var getCoinsListener: (() -> Unit)? = null
    var readListener: (() -> Unit)? = null

    override fun buildModels() {
        val data = this.data
        // Before any data arrives, the list holds only the footer.
        if (data != null) {
            val skuList = data.exchangeList
            val voucherBalance = data.voucherBalance
            val coinBalance = data.balance
            val balanceItemModel = MissionBalanceItemModel().apply {
                id("exchangeBalanceItem")
                this.data(MissionHeaderData(coinBalance, voucherBalance))
                exchangePage(true)
                getCoinsListener { onGetCoinsClicked(this@ExchangeMallController) }
                balanceClickListener { index -> onBalanceClicked(this@ExchangeMallController, index) }
            }
            add(balanceItemModel)
            if (skuList.isNotEmpty()) {
                add(ExchangeSkuHeaderModel().apply {
                    useDefaultId()
                    skuItems(skuList.map { item ->
                        ExchangeSkuItemModel().apply {
                            // Putting the item id in the model id keeps ids unique for Epoxy's
                            // diffing, so two items with the same id would clash.
                            id("exchangeMallSkuItem ${item.id}")
                            this.data(item)
                            // Each item is given the summed balance; for example, 120 coins and 30
                            // vouchers give 150.
                            totalBalance(coinBalance + voucherBalance)
                            exchangeListener { exchangeData ->
                                onExchangeClicked(this@ExchangeMallController, exchangeData)
                            }
                            readListener { onReadClicked(this@ExchangeMallController) }
                        }
                    })
                })
            }
        }
        add(ExchangeFooterModel().apply {
            useDefaultId()
        })
    }

    private companion object {
        @JvmStatic
        fun onBalanceClicked(controller: ExchangeMallController, index: Int?) {
            // The !! throws if a model reports a null index; onExchangeClicked below does the same
            // for null data.
            controller.balanceClickListener?.invoke(index!!)
        }

        @JvmStatic
        fun onExchangeClicked(controller: ExchangeMallController, data: ExchangeData?) {
            controller.exchangeListener?.invoke(data!!)
        }

        @JvmStatic
        fun onGetCoinsClicked(controller: ExchangeMallController) {
            controller.getCoinsListener?.invoke()
        }

        @JvmStatic
        fun onReadClicked(controller: ExchangeMallController) {
            controller.readListener?.invoke()
        }
    }

    fun release() {
        data = null
        getCoinsListener = null
        readListener = null
        exchangeListener = null
    }

    /** A balance load's result: the loaded mall (balances and list) shows; loading and errors keep the list. */
    fun setBalance(result: app.net.mime.LoadResult<*>) {
        (result.data as? ExchangeMallList)?.let { setupData(it) }
    }

    fun setupData(data: ExchangeMallList) {
        this.data = data
        // The build reads data when it runs, so after several quick calls the last one is shown.
        requestModelBuild()
    }
}
