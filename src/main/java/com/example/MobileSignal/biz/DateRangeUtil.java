package com.example.MobileSignal.biz;

/**
 * Start times of the "last day / three days / week" filters, in the millisecond form that
 * call_id holds (the call's start).
 */
public class DateRangeUtil {

    private static final long DAY = 24L * 60 * 60 * 1000;

    public static long oneDayAgo() {
        return System.currentTimeMillis() - DAY;
    }

    public static long threeDaysAgo() {
        return System.currentTimeMillis() - 3 * DAY;
    }

    public static long oneWeekAgo() {
        return System.currentTimeMillis() - 7 * DAY;
    }
}
