/*
 * Epoxy model for a row of three buttons: bind routes send-gift, vote and share taps to
 * onSendGiftClicked, onRecommendClicked and onShareClicked on listener, and each tap does nothing
 * while listener is null.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.alvozo.app.ui.reader.end.EndActionListener
import app.ui.binding.CynoViaBinding

@EpoxyModelClass
abstract class CynoViaGiftShareItem : ViewBindingEpoxyModelWithHolder<CynoViaBinding>() {

    /**
     * As an EpoxyAttribute, this is part of the model state that Epoxy compares when diffing.
     */
    @EpoxyAttribute
    var listener: EndActionListener? = null

    override fun CynoViaBinding.bind() {
        sendGiftButton.setOnClickListener {
            listener?.onSendGiftClicked()
        }

        voteButton.setOnClickListener {
            listener?.onRecommendClicked()
        }

        shareButton.setOnClickListener {
            listener?.onShareClicked()
        }
    }
}
