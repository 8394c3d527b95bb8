/*
 * Immutable holder of one int countdown with value equality: instances are equal exactly when
 * their countdowns match, and hashCode is the countdown itself, since Integer.hashCode returns its
 * argument.
 */
package app.model;

public final class BookAdFreeTime {
    public final int countdown;

    public BookAdFreeTime(int countdown) {

        this.countdown = countdown;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookAdFreeTime)) return false;
        BookAdFreeTime thiz = (BookAdFreeTime) other;

        if (this.countdown != thiz.countdown) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.countdown);
    }

    @Override
    public String toString() {
        return "BookAdFreeTime(countdown=" + this.countdown + ')';
    }
}
