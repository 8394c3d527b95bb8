package com.alvozo.app.ui.message

import app.model.DLMessageData

/**
 * The unread counts the message list's header shows: letters (system messages, type 1), comments
 * (type 3), and [allUnread] those of the list's own type.
 */
data class UnreadCounts(val letterUnread: Int, val commentUnread: Int, val allUnread: Int) {
    companion object {
        fun of(data: DLMessageData, type: Int): UnreadCounts {
            fun unread(t: Int) = data.typeList.find { it.type == t }?.unreadNum ?: 0
            return UnreadCounts(unread(1), unread(3), unread(type))
        }
    }
}
