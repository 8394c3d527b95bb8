package comment

/** The answer to posting a comment: its code and message, and the stored comment's id (null when none was stored). */
data class PostCommentResult(val code: Int, val message: String, val comment: CommentData?)

/** A stored comment as the post answer names it. */
data class CommentData(val id: Int)
