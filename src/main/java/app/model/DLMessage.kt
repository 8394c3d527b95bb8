package app.model

data class DLMessage(
    // A field for the row models, which read it as Java fields.
    @JvmField val id: Int,
    val title: String,
    val content: String,
    val deepLink: String,
    val image: String,
    val dataType: Int,
    val dataId: Int,
    val readStatus: Int,
    val createTime: Long,
    val endTime: Long,
    val book: Book?,
    val allMessageId: String
) {
    /**
     * A body property, so equals, hashCode and copy ignore it.
     */
    var isNew: Boolean = true

    /** The target of the row's "more" action: the message's deep link, when it has one. */
    val moreParam: MoreParam? get() = deepLink.takeIf { it.isNotEmpty() }?.let { MoreParam(it) }

    data class MoreParam(val url: String)

    companion object {
        /**
         * Builds a fresh instance with readStatus 1, so isNew resets to true instead of being
         * carried over.
         */
        fun markAsRead(message: DLMessage): DLMessage {
            return DLMessage(
                id = message.id, title = message.title, content = message.content,
                deepLink = message.deepLink, image = message.image, dataType = message.dataType,
                dataId = message.dataId, readStatus = 1,
                createTime = message.createTime, endTime = message.endTime,
                book = message.book, allMessageId = message.allMessageId
            )
        }
    }
}
