/*
 * Immutable record of two ints and a boolean with value equality over all three fields. equals
 * compares them in declaration order and returns false at the first difference. hashCode folds the
 * same three fields with the factor 31, so equal objects always hash alike.
 */
package app.model;

public final class ComplaintChapterData {
    public final int number;
    public final int shield;
    public final boolean status;

    public ComplaintChapterData(int number, int shield, boolean status) {

        this.number = number;
        this.shield = shield;
        this.status = status;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ComplaintChapterData)) return false;
        ComplaintChapterData thiz = (ComplaintChapterData) other;

        // A null argument already failed the instanceof test above.
        if (this.number != thiz.number) return false;

        if (this.shield != thiz.shield) return false;

        if (this.status != thiz.status) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Integer.hashCode(this.number);
        result = result * 31 + Integer.hashCode(this.shield);
        // Boolean.hashCode gives 1231 for true and 1237 for false; for number 1, shield 0, status
        // true: (1 * 31 + 0) * 31 + 1231 = 2192.
        result = result * 31 + Boolean.hashCode(this.status);

        return result;
    }

    @Override
    public String toString() {
        return "ComplaintChapterData(number=" + this.number + ", shield=" + this.shield + ", status=" + this.status + ')';
    }
}
