/*
 * Shows an error state whose icon and message can be replaced. A tap anywhere on the error
 * container becomes a listener call for retrying.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ErrorStateBinding

class RankErrorItem(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: ErrorStateBinding by lazy {
        ErrorStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var listener: (() -> Unit)? = null

    /**
     * A resource id of 0 leaves the layout's own icon untouched; setMessageResource treats the
     * message the same way.
     */
    fun setIconResource(iconId: Int) {
        if (iconId != 0) {
            binding.stateErrorImage.setImageResource(iconId)
        }
    }

    fun setMessageResource(messageId: Int) {
        if (messageId != 0) {
            binding.stateErrorDesc.text = context.getString(messageId)
        }
    }

    fun bindRetryButton() {
        binding.errorContainer.setOnClickListener {
            listener?.invoke()
        }
    }
}
