/*
 * Mutable holder of GMT date parts; every field is a nullable box that starts null until assigned.
 */
package app.net.http;

import io.ktor.util.date.Month;

public final class GmtDateFields {
    public Integer seconds;
    public Integer minutes;
    public Integer hours;
    public Integer dayOfMonth;
    public Month month;
    public Integer year;
}
