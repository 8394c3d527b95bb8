package models

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyModel

import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuGroup
import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuItem
import com.hotbuku.hotbuku.R

import app.model.ExchangeData

/** The exchange page's list of products: a card holding one ExchangeSkuItemModel per product. */
class ExchangeSkuHeaderModel : EpoxyModel<ExchangeMallSkuGroup>() {
    var skuItems: List<EpoxyModel<*>> = emptyList()

    fun useDefaultId() = apply { id("exchangeSkuHeader") }
    fun skuItems(items: List<EpoxyModel<*>>) = apply { onMutation(); skuItems = items }

    override fun buildView(parent: ViewGroup): View = ExchangeMallSkuGroup(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** 0: Epoxy gives a model class built in code a view type of its own. */
    override fun getViewType(): Int = 0

    override fun bind(view: ExchangeMallSkuGroup) {
        view.setModels(skuItems)
    }

    override fun equals(other: Any?) = other is ExchangeSkuHeaderModel && super.equals(other) && skuItems == other.skuItems
    override fun hashCode() = super.hashCode() * 31 + skuItems.hashCode()
}

/**
 * One product of the exchange page: the exchange listener gets the product when the reader has
 * enough to pay for it, the read listener when the product asks for reading instead.
 */
class ExchangeSkuItemModel : EpoxyModel<ExchangeMallSkuItem>() {
    var data: ExchangeData? = null
    var totalBalance = 0
    var exchangeListener: ((ExchangeData) -> Unit)? = null
    var readListener: (() -> Unit)? = null

    fun data(data: ExchangeData) = apply { onMutation(); this.data = data }
    fun totalBalance(total: Int) = apply { onMutation(); totalBalance = total }
    fun exchangeListener(listener: (ExchangeData) -> Unit) = apply { onMutation(); exchangeListener = listener }
    fun readListener(listener: () -> Unit) = apply { onMutation(); readListener = listener }

    override fun buildView(parent: ViewGroup): View = ExchangeMallSkuItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** 0: Epoxy gives a model class built in code a view type of its own. */
    override fun getViewType(): Int = 0

    override fun bind(view: ExchangeMallSkuItem) {
        view.daily = data ?: throw IllegalStateException("A value is required for data")
        view.balance = totalBalance
        view.exchangeListener = exchangeListener?.let { l -> { item: ExchangeData, _: Int -> l(item) } }
        view.readListener = readListener
        view.bind()
    }

    override fun equals(other: Any?) = other is ExchangeSkuItemModel && super.equals(other) &&
        data == other.data && totalBalance == other.totalBalance &&
        (exchangeListener == null) == (other.exchangeListener == null) && (readListener == null) == (other.readListener == null)

    override fun hashCode() = (super.hashCode() * 31 + data.hashCode()) * 31 + totalBalance
}

/** The blank space at the end of the exchange page. */
class ExchangeFooterModel : EpoxyModel<View>() {
    fun useDefaultId() = apply { id("exchangeFooter") }

    override fun getDefaultLayout(): Int = R.layout.base_footer
}
