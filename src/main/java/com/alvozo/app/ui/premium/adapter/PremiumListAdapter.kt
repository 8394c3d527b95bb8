package com.alvozo.app.ui.premium.adapter

import android.view.ViewGroup
import app.model.PremiumDetail
import app.premium.adapter.PremiumItemProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The vouchers history's rows: a premium tied to a book shows as a gem row, any other as a voucher
 * row (PremiumItemProvider binds each).
 */
class PremiumListAdapter : BaseQuickAdapter<PremiumDetail, BaseViewHolder>(ArrayList()) {
    private val providers = listOf(PremiumItemProvider(0), PremiumItemProvider(1)).associateBy { it.viewType() }

    override fun getDefItemViewType(position: Int): Int =
        if (mData[position].bookName.isNotBlank()) PremiumItemProvider.TYPE_GEMS else PremiumItemProvider.TYPE_VOUCHERS

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, providers.getValue(viewType).layout())

    override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
        val provider = providers.getValue(helper.itemViewType)
        provider.mContext = mContext
        provider.mData = mData
        provider.convert(helper, item, helper.adapterPosition)
    }
}
