package com.alvozo.app.ui.discover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The discover page's notice line: shows the notices one per line, and hides when there are none. */
class NoticesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setNotices(notices: List<String>) {
        text = notices.joinToString("\n")
        visibility = if (notices.isEmpty()) View.GONE else View.VISIBLE
    }
}
