/*
 * Binds each Bookmark to a list row: chapter title, trimmed description, and the creation time
 * formatted with a resource pattern and the app locale. Two public flags pick the description
 * colour and the divider background.
 */
package com.alvozo.app.ui.reader.mark

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import app.locator.ServiceLocator
import app.model.Bookmark
import java.text.SimpleDateFormat
import java.util.Calendar

class BookmarkAdapter(layoutResId: Int) : BaseQuickAdapter<Bookmark, BaseViewHolder>(layoutResId) {
    /**
     * Both flags are read only in convert, so a change shows only on rows bound afterwards unless
     * the adapter is notified.
     */
    var showDivider: Boolean = false
    var muted: Boolean = false

    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        val dateText = SimpleDateFormat(
            mContext.resources.getString(R.string.datetime_format_minute),
            ServiceLocator.locale
        ).format(Calendar.getInstance()
            .apply { this.timeInMillis = item.createTime }.time)
        helper
            .setText(R.id.title, item.chapterTitle)
            .setText(R.id.desc, item.markDesc.trim())
            .setText(R.id.time, dateText)
            .setTextColor(
                R.id.desc,
                if(muted) ContextCompat.getColor(mContext, R.color.color_A3A1A6)
                else ContextCompat.getColor(mContext, R.color.color_22162E)
            )
            .setBackgroundRes(R.id.line, if(showDivider) R.color.color_EDEDED else R.color.color_1Afff)
    }
}
