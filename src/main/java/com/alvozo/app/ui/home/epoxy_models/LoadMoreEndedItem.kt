/*
 * A footer for the end of the list that shows the no_more_books text and switches its background
 * and text colours by night. Call applyTheme after setting night. Changing night later has no
 * effect until applyTheme runs again.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import app.ui.binding.EmptyStateBinding

class LoadMoreEndedItem(
    context: Context
) : FrameLayout(context, null, 0) {

    var night: Boolean = false
    private val binding by lazy { EmptyStateBinding.inflate(LayoutInflater.from(context), this, true) }

    fun applyTheme() {
        // The first access to binding inflates the layout and attaches it to this view.
        binding.emptyText.text = context.getString(R.string.no_more_books)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(context, if (night) R.color.color_333333 else R.color.white)
        )
        binding.emptyText.setTextColor(
            ContextCompat.getColor(
                context,
                if (night) R.color.color_0DFFFFFF else R.color.color_eeeeee
            )
        )
    }
}
