/*
 * A loading footer whose background becomes color_333333 or white, depending on night, when
 * applyTheme is called.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import app.ui.binding.RootViewBinding

class LoadMoreViewItem(
    context: Context
) : FrameLayout(context, null, 0) {

    var night: Boolean = false
    private val binding by lazy { RootViewBinding.inflate(LayoutInflater.from(context), this, true) }

    fun applyTheme() {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(context, if (night) R.color.color_333333 else R.color.white)
        )
    }
}
