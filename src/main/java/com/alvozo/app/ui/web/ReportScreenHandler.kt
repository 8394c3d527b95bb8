/*
 * Handles the report dialog's events in one callback, with type choosing the event. The cases are
 * the character counter for the text box, the screenshot toggle, closing, sending, and the reply
 * to a send. The send and reply cases go through the dialog's FeedbackViewModel, and every case
 * returns Unit.
 */
package com.alvozo.app.ui.web

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.hotbuku.hotbuku.R

import app.ui.binding.ReportErrorBinding

import app.model.Message

import java.io.File

import state.Resource
import state.SuccessStatus

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent

class ReportScreenHandler(@JvmField val dialog: WebReportDialog, @JvmField val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val text = (p1 as TextViewTextChangeEvent).text
                // A null text counts as length 0, which leaves the counter uncoloured.
                val length = text?.length ?: 0
                val countStr = String.format("%s/500", length)
                val builder = SpannableStringBuilder(countStr)
                if (length > 0) {
                    // The span stops 4 characters before the end, so it covers just the count
                    // ahead of "/500". For 12 characters the string is "12/500", and only "12" is
                    // coloured.
                    builder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(dialog.requireContext(), R.color.colorAccent)),
                        0,
                        countStr.length - 4,
                        18
                    )
                }
                (dialog.binding!! as ReportErrorBinding).errorCount.text = builder
            }
            1 -> {
                val screenshot: View = (dialog.binding!! as ReportErrorBinding).screenshot
                // The screenshot view is shown only while the checkbox is ticked, the same box
                // that decides below whether the photo is sent.
                screenshot.visibility =
                    if ((dialog.binding!! as ReportErrorBinding).errorCheckbox.isChecked) View.VISIBLE
                    else View.GONE
            }
            2 -> dialog.dismiss()
            3 -> {
                val content = (dialog.binding!! as ReportErrorBinding).errorInput.text.toString().trim()
                val checked = (dialog.binding!! as ReportErrorBinding).errorCheckbox.isChecked
                // The photo is attached only when the box is ticked and the photo path is not
                // blank. In every case the page url goes as the type and the trimmed text as the
                // content.
                if (checked) {
                    dialog.viewModel.value.submitMessage(
                        content, dialog.webUrl.value,
                        if (dialog.photoFile.value.isNotBlank()) File(dialog.photoFile.value) else null
                    )
                } else {
                    dialog.viewModel.value.submitMessage(content, dialog.webUrl.value, null)
                }
                return Unit
            }
            else -> {
                val resource = p1 as Resource<*>
                val status = resource.status
                val message = resource.data as Message?
                com.bumptech.glide.c.O(dialog.requireContext(), message?.content)
                // Only a success status closes the dialog; on any other status it stays open.
                if (status == SuccessStatus) {
                    dialog.dismiss()
                }
                return Unit
            }
        }
        return Unit
    }
}
