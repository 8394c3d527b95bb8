/*
 * A footer for a failed load whose background and text colours follow night. The colours change
 * only when applyTheme is called after night has been set.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import app.ui.binding.LoadFailedBinding

class LoadMoreFailedItem(
    context: Context
) : FrameLayout(context, null, 0) {

    var night: Boolean = false
    private val binding by lazy { LoadFailedBinding.inflate(LayoutInflater.from(context), this, true) }

    fun applyTheme() {
        // The first access to binding inflates the layout into this view. Night mode uses
        // color_333333 and day mode uses white.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(context, if (night) R.color.color_333333 else R.color.white)
        )
        binding.loadFailedText.setTextColor(
            ContextCompat.getColor(
                context,
                if (night) R.color.color_0DFFFFFF else R.color.color_eeeeee
            )
        )
    }
}
