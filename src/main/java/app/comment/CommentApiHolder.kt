package app.comment

import app.book.query.CodecWrapper

/**
 * kind is read only during construction and is never stored.
 */
public class CommentApiHolder(api: CodecWrapper, kind: Int) {
    @JvmField
    public val api: CodecWrapper

    init {
        // Every kind keeps the same api.
        when (kind) {
            1 -> this.api = api
            else -> this.api = api
        }
    }
}
