package com.alvozo.app.ui.comment

import android.view.View
import app.dispatch3.Dispatcher
import comment.CommentDialogFactory

/**
 * The comment screen's clicks; [kind] 2 is the score panel's write action: the book's new-comment
 * dialog, whose posted comment the screen's [Dispatcher] takes in.
 */
class CommentClickListener(private val fragment: CommentFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> CommentDialogFactory.newInstance(fragment.bookId.toInt()).apply {
                onCommentSuccessListener = Dispatcher(fragment as Any)
                show(fragment.childFragmentManager, "CommentDialogFragment")
            }
        }
    }
}
