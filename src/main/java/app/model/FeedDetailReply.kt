package app.model

/** A staff reply to a feedback: its text, time in seconds and image urls. */
data class FeedDetailReply(
    val id: Int,
    val content: String,
    val userId: Int,
    val time: Long,
    val images: List<String>,
)
