/*
 * Describes one message category, with its visibility, unread count and checked flag as an Int.
 */
package app.model

data class MessageTypeList(
    val type: Int,
    val name: String,
    val show: Boolean,
    val unreadNum: Int,
    val checked: Int
)
