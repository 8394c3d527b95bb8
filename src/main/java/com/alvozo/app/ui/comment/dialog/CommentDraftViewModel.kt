package com.alvozo.app.ui.comment.dialog

import androidx.lifecycle.ViewModel

/**
 * The post-comment dialog's unsent draft, kept by the activity across dialogs: the position it
 * belongs to (the paragraph or reply offset) and its text. One draft at a time.
 */
class CommentDraftViewModel : ViewModel() {
    var lastPage: Pair<Int, String> = 0 to ""
}
