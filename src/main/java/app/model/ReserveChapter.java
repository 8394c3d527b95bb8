/*
 * Immutable record of eight fields, five longs and three ints, with value equality over all of
 * them. The constructor copies each argument straight into its field, with no checks on range or
 * on the order of the start and end values. equals and hashCode cover the same eight fields, so
 * equal records hash alike. toString lists every field in declaration order.
 */
package app.model;

public final class ReserveChapter {
    public final long applyTime;
    public final int chapterId;
    public final long endCountdown;
    public final long endTime;
    public final int isUserFree;
    public final long startCountdown;
    public final long startTime;
    public final int userFreeStatus;

    /**
     * Arguments come in the order applyTime, chapterId, endCountdown, endTime, isUserFree,
     * startCountdown, startTime, userFreeStatus; the end values precede the start values, and
     * swapped longs of the same type still compile.
     */
    public ReserveChapter(long appyTime, int chapterId, long endCountdown, long endTime, int isUserFree, long startCountdown, long startTime, int userFreeStatus) {

        this.applyTime = appyTime;
        this.chapterId = chapterId;
        this.endCountdown = endCountdown;
        this.endTime = endTime;
        this.isUserFree = isUserFree;
        this.startCountdown = startCountdown;
        this.startTime = startTime;
        this.userFreeStatus = userFreeStatus;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Null and any other type fail this test, so equals returns false rather than throwing.
        if (!(other instanceof ReserveChapter)) return false;
        ReserveChapter thiz = (ReserveChapter) other;

        if (this.applyTime != thiz.applyTime) return false;

        if (this.chapterId != thiz.chapterId) return false;

        if (this.endCountdown != thiz.endCountdown) return false;

        if (this.endTime != thiz.endTime) return false;

        if (this.isUserFree != thiz.isUserFree) return false;

        if (this.startCountdown != thiz.startCountdown) return false;

        if (this.startTime != thiz.startTime) return false;

        if (this.userFreeStatus != thiz.userFreeStatus) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each long goes through Long.hashCode, which xors its high and low 32 bits before the
        // usual multiply-by-31 fold.
        result = result * 31 + Long.hashCode(this.applyTime);
        result = result * 31 + Integer.hashCode(this.chapterId);
        result = result * 31 + Long.hashCode(this.endCountdown);
        result = result * 31 + Long.hashCode(this.endTime);
        result = result * 31 + Integer.hashCode(this.isUserFree);
        result = result * 31 + Long.hashCode(this.startCountdown);
        result = result * 31 + Long.hashCode(this.startTime);
        result = result * 31 + Integer.hashCode(this.userFreeStatus);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReserveChapter(appyTime=");
        builder.append(this.applyTime);
        builder.append(", chapterId=");
        builder.append(this.chapterId);
        builder.append(", endCountdown=");
        builder.append(this.endCountdown);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", isUserFree=");
        builder.append(this.isUserFree);
        builder.append(", startCountdown=");
        builder.append(this.startCountdown);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", userFreeStatus=");
        builder.append(this.userFreeStatus);
        builder.append(')');
        return builder.toString();
    }
}
