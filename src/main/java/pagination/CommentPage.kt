package pagination

/** One page of a comment's replies: the replies, the list type, the previous and next offsets, and the total. */
data class CommentPage(val items: List<*>, val type: Int, val pre: Int?, val next: Int?, val total: Any?)
