/*
 * Immutable holder of one int with value equality, equal exactly when the monthTicketNumber values
 * match.
 */
package app.model;

public final class MonTicket {
    public final int monthTicketNumber;

    public MonTicket(int monthTicketNumber) {

        this.monthTicketNumber = monthTicketNumber;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MonTicket)) return false;
        MonTicket thiz = (MonTicket) other;

        if (this.monthTicketNumber != thiz.monthTicketNumber) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so a number of 5 hashes to 5.
        return Integer.hashCode(this.monthTicketNumber);
    }

    @Override
    public String toString() {
        return "MonTicket(monthTicketNumber=" + this.monthTicketNumber + ')';
    }
}
