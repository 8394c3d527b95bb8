/*
 * Immutable set of four ints with value equality over all of them. getStartChapterId returns
 * chapterId and getEndChapterId returns chapterNum, so the two bounds come from different kinds of
 * field. price and limit have no accessor beyond their public fields. equals and hashCode cover
 * all four, so equal downloads hash alike.
 */
package app.model;

public final class FreeChapterDownload {
    public final int chapterId;
    public final int chapterNum;
    public final int price;
    public final int limit;

    public FreeChapterDownload(int chapterId, int chapterNum, int price, int limit) {

        this.chapterId = chapterId;
        this.chapterNum = chapterNum;
        this.price = price;
        this.limit = limit;

    }

    /** The first chapter of the free download: the detail screen's download starts there. */
    public int getStartChapterId() {
        return chapterId;
    }

    /** The end of the free download, in the form loadChapters takes it (chapterNum). */
    public int getEndChapterId() {
        return chapterNum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Null and any other type fail this test, so equals never throws.
        if (!(other instanceof FreeChapterDownload)) return false;
        FreeChapterDownload thiz = (FreeChapterDownload) other;

        if (this.chapterId != thiz.chapterId) return false;

        if (this.chapterNum != thiz.chapterNum) return false;

        if (this.price != thiz.price) return false;

        if (this.limit != thiz.limit) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Worked case: chapterId 1, chapterNum 2, price 3, limit 4 folds as 1, 33, 1026, then 1026
        // * 31 + 4 = 31810.
        result = result * 31 + Integer.hashCode(this.chapterId);
        result = result * 31 + Integer.hashCode(this.chapterNum);
        result = result * 31 + Integer.hashCode(this.price);
        result = result * 31 + Integer.hashCode(this.limit);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FreeChapterDownload(chapterId=");
        builder.append(this.chapterId);
        builder.append(", chapterNum=");
        builder.append(this.chapterNum);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", limit=");
        builder.append(this.limit);
        builder.append(')');
        return builder.toString();
    }
}
