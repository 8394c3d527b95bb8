/*
 * Shows an error state whose container forwards clicks to listener and whose image can be replaced
 * by a resource id.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ErrorStateBinding
import app.model.StoreRecommend

class ErrorItem(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var recommend: StoreRecommend
    var listener: ((View) -> Unit)? = null
    private val binding by lazy { ErrorStateBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bindRetryClick() {
        binding.errorContainer.setOnClickListener {
            listener?.invoke(it)
        }
    }

    fun setErrorImage(errorType: Int) {
        // Zero means keep the current drawable. Any other value is used as a drawable resource id.
        errorType.takeIf { it != 0 }?.let { binding.stateErrorImage.setImageResource(it) }
    }
}
