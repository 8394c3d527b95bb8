/*
 * Immutable value pairing a reply count with a sort type, compared field by field, so two
 * instances holding the same two numbers are equal and hash alike.
 */
package app.comment2;


public final class CommentDetailReplyTitle {
    public final int commentCount;
    public final int sortType;

    public CommentDetailReplyTitle(int commentCount, int sortType) {
        this.commentCount = commentCount;
        this.sortType = sortType;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference to itself is equal at once; otherwise equality needs the same class and both
        // ints to match.
        if (this != other) {
            if (other instanceof CommentDetailReplyTitle) {
                CommentDetailReplyTitle other2 = (CommentDetailReplyTitle) other;
                return this.commentCount == other2.commentCount && this.sortType == other2.sortType;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * commentCount + sortType; for example commentCount 2 and sortType 1 give
        // 63.
        return Integer.hashCode(this.sortType) + (Integer.hashCode(this.commentCount) * 31);
    }

    @Override
    public final String toString() {
        return "CommentDetailReplyTitle(commentCount=" + this.commentCount + ", sortType=" + this.sortType + ")";
    }
}
