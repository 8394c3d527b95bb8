/*
 * Renders one payment channel row in an Epoxy list: bind() fills the name, a discount badge and
 * the selected state from paymentChannel, then chooses an icon. paymentChannel is lateinit and
 * must be set before the model binds. A click on the row reports the channel name to
 * channelListener.
 */
package com.alvozo.app.ui.rewards.payment.epoxy_models

import android.view.View
import app.ui.binding.ChannelItemBinding
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.PaymentChannel

abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    lateinit var paymentChannel: PaymentChannel
    @JvmField var channelType = 0
    @JvmField var channelListener: ((String) -> Unit)? = null
    @JvmField var selected = false

    override fun ChannelItemBinding.bind() {
        channelName.text = paymentChannel.channelName
        // The badge shows only when its text is non-blank and channelType is not 4; for example,
        // badge text "10% off" with channelType 4 stays hidden.
        channelExtraDiscount.visibility =
            if (paymentChannel.badgeText.isNotBlank() && channelType != 4) View.VISIBLE else View.GONE
        channelExtraDiscount.text = paymentChannel.badgeText
        layout.isSelected = selected

        // Any pending Glide load is cancelled first, so a recycled view cannot later receive its
        // previous channel's image over the local drawable set below.
        Glide.with(channelIcon).clear(channelIcon)
        when (paymentChannel.channelCode) {
            "googleplay" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            }
            "huawei" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            }
            "paypal" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            }
            else -> {
                Glide.with(channelIcon).load(paymentChannel.paymentLogo).transition(DrawableTransitionOptions.withCrossFade()).into(channelIcon)
            }
        }
        // The click passes the channel's name; with a null listener it does nothing.
        layout.setOnClickListener {
            channelListener?.invoke(paymentChannel.channelName)
        }
    }
}
