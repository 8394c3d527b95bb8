/*
 * Shows one purchasable product as a FrameLayout whose binding is inflated lazily and attached to
 * this view on first access. bindProduct() reads the lateinit product, so product must be set
 * first, and selectedProduct must be set before the call for the highlight to be right. The
 * displayed price uses the SKU's price and falls back to a locally formatted amount. A click hands
 * the product to listener.
 */
package com.alvozo.app.ui.rewards.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.billing.SkuWrapper
import app.ui.binding.ProductSkuItemBinding
import functions.Callback2
import functions.ZeroArgFunction
import com.hotbuku.hotbuku.R
import util.AppState

class PaymentSkuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = DEF_STYLE_ATTR) : FrameLayout(context, attrs, defStyle) {

    companion object {
        private const val DEF_STYLE_ATTR = 0
    }

    private val binding: ProductSkuItemBinding by lazy { ProductSkuItemBinding.inflate(LayoutInflater.from(context), this, true) }

    lateinit var product: SkuWrapper
    @JvmField var selectedProduct: SkuWrapper? = null
    var listener: ((SkuWrapper) -> Unit)? = null
    var limitFinishListener: ZeroArgFunction? = null

    fun bindProduct() {
        val item = product.product
        val sku = product.sku
        val intPrice = item.priceValue
        val badgeColor = item.badgeColor
        val badgeText = item.badgeText
        // priceValue is treated as hundredths, so 1999 becomes 19.99 before formatting.
        val floatPrice = intPrice / 100.0f
        val localPrice = sku?.price
        val localCurrencyPrice = AppState.formatPrice(item.currencyCode, floatPrice)

        binding.skuTitle.text = item.coinNum + if (item.premium.isNotBlank()) "+" else ""
        binding.skuVouchers.visibility = if (item.premium.isBlank()) View.GONE else View.VISIBLE
        binding.skuVouchers.text = item.premiumNum

        binding.localPrice.text = localPrice ?: localCurrencyPrice

        // Badge
        binding.badge.visibility = if (badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
        binding.badge.text = badgeText
        val bg = binding.badge.background
        if (bg != null) {
            // Only a GradientDrawable background is recoloured, and only when a colour string is
            // given. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (bg is GradientDrawable && badgeColor.isNotBlank()) {
                bg.setColor(Color.parseColor(badgeColor))
            }
            binding.badge.background = bg
        }

        // With no selectedProduct the left side is null, so the row is shown unselected.
        binding.skuContainer.isSelected = selectedProduct?.product?.id == product.product.id
        binding.skuContainer.setBackgroundResource(R.drawable.bg_item_payment_list_selector)
        binding.root.setOnClickListener{
            listener?.invoke(product)
        }
    }

}
