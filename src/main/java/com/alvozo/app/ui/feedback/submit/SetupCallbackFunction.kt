/*
 * Handles a submit result: code 200 passes a reply or new-feedback success string to c.O, returns
 * RESULT_OK and finishes; other codes pass message.desc to c.O.
 */
package com.alvozo.app.ui.feedback.submit

import android.app.Activity
import com.hotbuku.hotbuku.R
import app.model.Message

fun SubmitFeedBackFragment.setupCallBack(message: Message) {
    if (message.code == 200) {
        com.bumptech.glide.c.O(requireContext(), getString(if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success))
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
        return
    }
    com.bumptech.glide.c.O(requireContext(), message.desc)
}
