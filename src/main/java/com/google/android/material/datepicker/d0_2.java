package com.google.android.material.datepicker;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker's UTC date helpers under the name the app's date formatting uses; each hands on
 * to the library's UtcDates.
 */
public final class d0_2 {
    private d0_2() {
    }

    /** Today at midnight UTC. */
    public static Calendar f() {
        return UtcDates.getTodayCalendar();
    }

    /** A UTC calendar holding {@code calendar}'s time, or an empty one for null. */
    public static Calendar g(Calendar calendar) {
        return UtcDates.getUtcCalendarOf(calendar);
    }

    /** The locale's format for the skeleton {@code pattern} ("MMMd", "yMMMd"), in UTC. */
    public static DateFormat b(String pattern, Locale locale) {
        DateFormat format = DateFormat.getInstanceForSkeleton(pattern, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
