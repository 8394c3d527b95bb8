package app.ui.shared

import android.graphics.drawable.Drawable

/** The author's reply shown at a chapter's end: the author's avatar, nickname, reply text and time. */
data class AuthorInfo(val avatar: Drawable, val nickname: String, val content: String, val replyTime: Long)
