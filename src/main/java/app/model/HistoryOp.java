/*
 * Immutable record of a long id and three ints with value equality over all four fields. equals
 * and hashCode use the same fields, so equal records hash alike, but distinct records may still
 * collide.
 */
package app.model;

public final class HistoryOp {
    public final long id;
    public final int bookId;
    public final int chapterId;
    public final int readTime;

    public HistoryOp(long id, int bookId, int chapterId, int readTime) {

        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.readTime = readTime;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HistoryOp)) return false;
        HistoryOp thiz = (HistoryOp) other;

        // The long id is compared first; null and other types already failed the instanceof test.
        if (this.id != thiz.id) return false;

        if (this.bookId != thiz.bookId) return false;

        if (this.chapterId != thiz.chapterId) return false;

        if (this.readTime != thiz.readTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Long.hashCode xors the high and low 32 bits, so an id of 4294967297 (high 1, low 1)
        // contributes 0, the same as id 0.
        result = result * 31 + Long.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.bookId);
        result = result * 31 + Integer.hashCode(this.chapterId);
        result = result * 31 + Integer.hashCode(this.readTime);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HistoryOp(id=");
        builder.append(this.id);
        builder.append(", bookId=");
        builder.append(this.bookId);
        builder.append(", chapterId=");
        builder.append(this.chapterId);
        builder.append(", readTime=");
        builder.append(this.readTime);
        builder.append(')');
        return builder.toString();
    }
}
