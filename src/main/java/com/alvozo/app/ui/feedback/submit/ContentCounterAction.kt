/*
 * Callback whose behaviour depends on type: with 0 the argument is an after-text-change event and
 * its length is shown as "n/500"; any other type takes a Message and dismisses the fragment's
 * loading dialog.
 */
package com.alvozo.app.ui.feedback.submit

import android.annotation.SuppressLint
import functions.Callback2
import app.model.Message

class ContentCounterAction(private val fragment: SubmitFeedBackFragment, private val type: Int) : Callback2 {

    @SuppressLint("SetTextI18n")
    override operator fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val event = obj as com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
                // A null editable counts as 0, so the counter reads "0/500"; 42 characters would
                // read "42/500".
                val length = event.editable?.length ?: 0
                fragment.binding.feedbackCount.text = String.format("%s/500", length)
            }
            else -> {
                val message = obj as Message
                fragment.mLoadingDialog.dismiss()
            }
        }
    }

}
