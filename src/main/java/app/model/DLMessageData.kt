package app.model

/**
 * A page of messages with the unread count of each message type.
 */
data class DLMessageData(
    val typeList: List<MessageTypeList>,
    val list: List<DLMessage>
)
