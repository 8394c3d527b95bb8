package com.alvozo.app.ui.message

/** Screen names that the message pages report for tracking, one for each message type. */
object Urls {
    const val SCREEN_MESSAGE_NOTIFICATION = "message_notification"
    const val SCREEN_MESSAGE_COMMENT = "message_comment"
    const val SCREEN_MESSAGE_FOLLOW = "message_follow"
    const val SCREEN_MESSAGE_WRITER = "message_writer"
}
