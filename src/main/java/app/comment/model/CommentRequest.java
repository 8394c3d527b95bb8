/*
 * Immutable value holding six int identifiers, with equality, hashing and text all built from the
 * six fields. Because equals and hashCode read the same fields, two equal requests always hash
 * alike, so instances can serve as map keys.
 */
package app.comment.model;

import com.mbridge.msdk.video.signal.communication.b_2;

public final class CommentRequest {
    public final int bookId;
    public final int chapterId;
    public final int commentId;
    public final int indexOfParagraph;
    public final int listType;
    public final int type;

    /**
     * Argument order differs from field declaration order: type and listType come right after
     * bookId, and commentId comes last.
     */
    public CommentRequest(int bookId, int type, int listType, int chapterId, int indexOfParagraph, int commentId) {
        this.bookId = bookId;
        this.type = type;
        this.listType = listType;
        this.chapterId = chapterId;
        this.indexOfParagraph = indexOfParagraph;
        this.commentId = commentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof CommentRequest)) {
            return false;
        }
        CommentRequest commentRequest = (CommentRequest) obj;
        return this.bookId == commentRequest.bookId && this.type == commentRequest.type && this.listType == commentRequest.listType && this.chapterId == commentRequest.chapterId && this.indexOfParagraph == commentRequest.indexOfParagraph && this.commentId == commentRequest.commentId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.commentId) + b_2.b(this.indexOfParagraph, b_2.b(this.chapterId, b_2.b(this.listType, b_2.b(this.type, Integer.hashCode(this.bookId) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with the label RequestCommentModel( rather than the class name, so
        // printed output shows that label.
        StringBuilder builder = b_2.q(this.bookId, this.type, "RequestCommentModel(bookId=", ", type=", ", listType=");
        b_2.u(this.listType, this.chapterId, ", chapterId=", ", indexOfParagraph=", builder);
        return b_2.g(this.indexOfParagraph, this.commentId, ", commentId=", ")", builder);
    }
}
