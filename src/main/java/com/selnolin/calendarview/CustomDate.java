package com.selnolin.calendarview;

import java.util.Calendar;
import java.util.Locale;

/**
 * A calendar day; month runs 1..12. toString() gives "yyyy-MM-dd", the form the schedule dates
 * use.
 */
public class CustomDate {

    public int year;
    public int month;
    public int day;

    public CustomDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so the stored month is 1..12.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        // Locale.US keeps ASCII digits, so the string matches and compares with the schedule
        // dates.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
