package com.alvozo.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.reader_group.ReaderGroupTouchListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SingleTextBinding2
import app.bookdetail.epoxy.TipsClickableSpan
import touch.TextLinkTouchHandler

/**
 * Defines an Epoxy model for the content notice above a book's details. Its text is a title in a
 * fixed color followed by a body chosen by isOriginal. When the report wording appears in that
 * text, the span from there to the end becomes a link that calls detailListener. Taps on the text
 * view pass through a touch listener wrapping a link handler.
 */
@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class DetailTopTips(@JvmField val isOriginal: Boolean) :
    ViewBindingEpoxyModelWithHolder<SingleTextBinding2>() {

    /**
     * Set through the Epoxy-generated model's attribute setter. It is read only when the link is
     * tapped.
     */
    @EpoxyAttribute
    @JvmField
    var detailListener: functions.ZeroArgFunction? = null

    /** The tap on the tip's report link: the detail listener, if set. */
    val listener: () -> Any? get() = { detailListener?.invoke() }

    @SuppressLint("ClickableViewAccessibility")
    override fun SingleTextBinding2.bind() {
        val title = tvContentTips.context.resources.getString(R.string.book_detail_content_tip_title)
        val tips = tvContentTips.context.resources.getString(
            if (isOriginal) R.string.book_detail_content_tip_origin else
                R.string.book_detail_content_tip_not_origin
        )

        // The title comes first, so characters 0 to title.length - 1 are the title and the rest
        // are the body.
        val tipSpan = title + tips
        val span = SpannableString(tipSpan)

        val color = ContextCompat.getColor(tvContentTips.context, R.color.color_22162E)
        span.setSpan(
            ForegroundColorSpan(color),
            0,
            title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val report = tvContentTips.context.resources.getString(R.string.detail_report_small)
        // Only the first occurrence is found, and the search covers the whole combined text. For
        // example, a 40-character text with a match at 30 makes characters 30 to 39 clickable.
        val index = tipSpan.indexOf(report)
        // If the report wording is absent, no link is added and the text stays plain.
        if (index != -1) {
            val uColor = Color.parseColor("#A3A1A6")
            val clickColor = Color.parseColor("#FFA9BEE2")
            span.setSpan(
                TipsClickableSpan(this@DetailTopTips, uColor, clickColor),
                index, tipSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvContentTips.text = span
        val touchHandler = TextLinkTouchHandler(tvContentTips)
        // Each bind installs a new touch listener, replacing any previous one on the text view.
        tvContentTips.setOnTouchListener(ReaderGroupTouchListener(touchHandler, 5))
    }
}

// The binding's one text view under the name this model gives it.
private val SingleTextBinding2.tvContentTips get() = text
