/*
 * Immutable record of four ints with value equality over all four. isOriginalBook is held as an
 * int, not a boolean, so any value, not just 0 or 1, takes part in equals and hashCode.
 */
package app.model;

public final class LastPageBookInfo {
    public final int userId;
    public final int followStatus;
    public final int bookId;
    public final int isOriginalBook;

    public LastPageBookInfo(int userId, int followStatus, int bookId, int isOriginalBook) {

        this.userId = userId;
        this.followStatus = followStatus;
        this.bookId = bookId;
        this.isOriginalBook = isOriginalBook;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LastPageBookInfo)) return false;
        LastPageBookInfo thiz = (LastPageBookInfo) other;

        // The first differing field returns false; null fails the instanceof test above.
        if (this.userId != thiz.userId) return false;

        if (this.followStatus != thiz.followStatus) return false;

        if (this.bookId != thiz.bookId) return false;

        if (this.isOriginalBook != thiz.isOriginalBook) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Position matters: with the other fields 0, followStatus 1 hashes to 961 (1, then 31,
        // then 961), while isOriginalBook 1 hashes to 1.
        result = result * 31 + Integer.hashCode(this.userId);
        result = result * 31 + Integer.hashCode(this.followStatus);
        result = result * 31 + Integer.hashCode(this.bookId);
        result = result * 31 + Integer.hashCode(this.isOriginalBook);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LastPageBookInfo(userId=");
        builder.append(this.userId);
        builder.append(", followStatus=");
        builder.append(this.followStatus);
        builder.append(", bookId=");
        builder.append(this.bookId);
        builder.append(", isOriginalBook=");
        builder.append(this.isOriginalBook);
        builder.append(')');
        return builder.toString();
    }
}
