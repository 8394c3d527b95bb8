package com.alvozo.app.ui.rewards.payment.epoxy_models

import android.view.View
import app.ui.binding.ChannelItemBinding
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.alvozo.app.ui.rewards.MissionFunction
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.PaymentChannel

abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

    lateinit var paymentChannel: PaymentChannel
    var channelType = 0
    var channelListener: MissionFunction? = null
    var selected = false

    override fun ChannelItemBinding.bind() {
        channelName.text = paymentChannel.channelName
        // The badge shows only when the channel has non-blank badge text and channelType is not 4;
        // otherwise it is GONE and frees its space.
        channelExtraDiscount.visibility =
            if (paymentChannel.badgeText.isNotBlank() && channelType != 4) View.VISIBLE else View.GONE
        channelExtraDiscount.text = paymentChannel.badgeText
        layout.isSelected = selected

        // Only these three codes use bundled icons; every other code loads paymentLogo through
        // Glide.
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
        // The click passes no channel, and with a null listener it does nothing.
        layout.setOnClickListener {
            channelListener?.handleClickedChannel()
        }
    }
}
