/*
 * Supplies one of two row kinds for PremiumDetail entries in a BaseItemProvider list, with the
 * constructor type choosing which. Type 0 gives the gems row and any other value gives the
 * vouchers row, each with its own layout. convert fills in the title, deadline, grant time, amount
 * and status text. It styles a row as valid only when remain is positive and status equals 1. Both
 * rows share that rule and the status wording but differ in colors and extra views.
 */
package app.premium.adapter

import android.graphics.Color
import android.support.v4.media.session.b_2
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.hotbuku.hotbuku.R
import app.model.PremiumDetail

class PremiumItemProvider(private val type: Int) : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    /**
     * Constructor type 0 maps to view type TYPE_GEMS, which is 2, and any other value to
     * TYPE_VOUCHERS, which is 1, so the constructor type and the view type differ.
     */
    override fun viewType(): Int {
        return when (type) {
            0 -> TYPE_GEMS
            else -> TYPE_VOUCHERS
        }
    }

    override fun layout(): Int {
        return when (type) {
            0 -> R.layout.item_premium_book
            else -> R.layout.item_premium_vouchers
        }
    }

    @Suppress("DEPRECATION")
    override fun convert(helper: BaseViewHolder, data: PremiumDetail, position: Int) {
        when (type) {
            0 -> {
                val itemTitle = data.type
                val itemStatus = data.status
                // Times are multiplied by 1000L, so the product is a Long; a value of 60 becomes
                // 60000 before b_2.v receives it, and the result fills the hint string's
                // placeholder.
                helper
                    .setText(R.id.item_premium_title, itemTitle)
                    .setText(
                        R.id.item_premium_period,
                        mContext.getString(R.string.premium_list_deadline_hint)
                            .format(b_2.v(data.endTime * 1000L, mContext))
                    )
                    .setText(
                        R.id.item_premium_create_time,
                        mContext.getString(R.string.premium_list_giving_time_hint)
                            .format(b_2.v(data.createTime * 1000L, mContext))
                    )
                    .setText(
                        R.id.item_premium_num,
                        "+%s".format(data.id)
                    )

                // A row is valid only when status is exactly 1 and remain is above zero; all other
                // rows get the invalid styling below.
                val isValid = data.remain > 0 && itemStatus == 1
                // Invalid rows use one grey for the title, the amount and both time lines. Valid
                // rows use a dark color for the title and amount and a lighter grey for the times.
                val validStyle = if (isValid)
                    Color.parseColor("#22162E")
                else
                    Color.parseColor("#C9C9CC")
                // The button is visible only on valid rows, and its clicks are registered through
                // addOnClickListener. The status view gets setGone(isValid), the opposite flag
                // from the vouchers branch.
                helper.setTextColor(R.id.item_premium_title, validStyle)
                    .setTextColor(R.id.item_premium_num, validStyle)
                    .setTextColor(
                        R.id.item_premium_create_time,
                        if (isValid) Color.parseColor("#A3A1A6") else validStyle
                    )
                    .setTextColor(
                        R.id.item_premium_period,
                        if (isValid) Color.parseColor("#A3A1A6") else validStyle
                    )
                    .setTextColor(
                        R.id.tv_dedicated_premium_desc,
                        ContextCompat.getColor(mContext, R.color.white)
                    )
                    .setImageResource(
                        R.id.item_premium_unit,
                        if (isValid) R.drawable.ic_mine_gems else R.drawable.ic_mine_gems_invalid
                    )
                    .setText(R.id.tv_dedicated_premium_desc, data.desc)
                    .setText(R.id.btn_dedicated_premium, data.buttonText)
                    .setVisible(R.id.btn_dedicated_premium, isValid)
                    .addOnClickListener(R.id.btn_dedicated_premium)
                    .setGone(R.id.status, isValid)
                    .setText(
                        R.id.status, when {
                            // Checks run in order: status 0 with remain 5 shows invalid, and
                            // status 1 with remain 0 shows used.
                            itemStatus != 1 -> R.string.premium_status_invalid
                            data.remain > 0 -> R.string.premium_status_valid
                            else -> R.string.premium_status_used
                        }
                    )
                    .itemView.setBackgroundResource(
                        if (isValid) R.drawable.bg_premium_valid else R.drawable.bg_premium_invalid
                    )
            }

            else -> {
                // Sets the same texts as the gems row except the amount, where id first goes
                // through payment_sku_coins_unit and then gets the plus sign.
                val itemTitle = data.type
                val itemStatus = data.status
                helper
                    .setText(R.id.item_premium_title, itemTitle)
                    .setText(
                        R.id.item_premium_period,
                        mContext.getString(R.string.premium_list_deadline_hint)
                            .format(b_2.v(data.endTime * 1000L, mContext))
                    )
                    .setText(
                        R.id.item_premium_create_time,
                        mContext.getString(R.string.premium_list_giving_time_hint)
                            .format(b_2.v(data.createTime * 1000L, mContext))
                    )
                    .setText(
                        R.id.item_premium_num,
                        "+%s".format(mContext.getString(R.string.payment_sku_coins_unit, data.id.toString()))
                    )

                // Same validity rule as the gems branch, but here it only picks colors and whether
                // the status view shows; this row has no button, icon or background change.
                val isValid = data.remain > 0 && itemStatus == 1

                // Colors here are in ARGB form, so "#66999999" is a translucent grey. The period
                // line uses that grey whether or not the row is valid.
                helper.setTextColor(
                    R.id.item_premium_title,
                    Color.parseColor(if (isValid) "#CC333333" else "#66999999")
                )
                helper.setTextColor(
                    R.id.item_premium_num,
                    Color.parseColor(if (isValid) "#FFAE6EFF" else "#66AE6EFF")
                )
                helper.setTextColor(
                    R.id.item_premium_create_time,
                    Color.parseColor(if (isValid) "#99666666" else "#99999999")
                )
                helper.setTextColor(
                    R.id.item_premium_period,
                    Color.parseColor("#66999999")
                )
                // setGone receives !isValid here, the reverse of the gems branch, and the status
                // text follows the same order of checks.
                helper.setGone(R.id.status, !isValid)
                    .setText(
                        R.id.status, when {
                            itemStatus != 1 -> R.string.premium_status_invalid
                            data.remain > 0 -> R.string.premium_status_valid
                            else -> R.string.premium_status_used
                        }
                    )
            }
        }
    }

    companion object {
        /**
         * These are the view-type ids that viewType returns, not the constructor's type values.
         */
        const val TYPE_VOUCHERS = 1;

        // 钻石
        const val TYPE_GEMS = 2;
    }
}
