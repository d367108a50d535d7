/*
 * Turns Unix timestamps in seconds into display strings and calendar numbers, using java.util.Date
 * in the device's local time zone. The relative formatters subtract the timestamp from the current
 * clock and pick a unit from the size of the gap. The absolute formatters print year, month, day
 * and time fields. getYear2 and getDayOfMonth also decide which layout formatRelativeDate and
 * formatTimeOrDate use.
 */
package unnamed;

import java.util.Date;

public class DateUtils {
    public static long secondsPerDay = 86400; //3600 * 24;
    public static String relativeTimeAgo(int seconds) {
        // A past timestamp gives a positive delta; a future one is clamped to 0 and reads as just
        // now. Example: a delta of 90000 is at least one day but under seven, so it gives 90000 /
        // 86400 = 1 day. A delta of exactly 3600 fails the hours test and gives 60 minutes.
        long delta = System.currentTimeMillis() / 1000 - seconds;
        if (delta < 0)
            delta = 0;

        if (delta >= secondsPerDay * 7) {
            return "一周前";
        } else if (delta >= secondsPerDay) {
            return delta / secondsPerDay + "天前";
        } else
            return delta > 3600 ? delta / 3600 + "小时前" : delta > 60 ? delta / 60 + "分钟前" : "刚刚";
    }

    public static String timeUntil(int seconds) {
        // Uses the same day and hour thresholds as relativeTimeAgo, looking forward instead. Below
        // one hour the result is whole minutes, so 59 seconds prints as 0 minutes; 7300 seconds
        // left gives 7300 / 3600 = 2 hours.
        long delta = seconds - System.currentTimeMillis() / 1000;
        if (delta < 0)
            delta = 0;

        return delta >= secondsPerDay ? delta / secondsPerDay + "天" : delta > 3600 ? delta / 3600 + "小时" : delta / 60 + "分钟";
    }

    public static long secondsUntil(long seconds) {
        // Unlike the other helpers this is not clamped, so a past time returns a negative count.
        long delta = seconds - System.currentTimeMillis() / 1000;
        return delta;
    }

    public static int daysUntil(int seconds) {
        long delta = seconds - System.currentTimeMillis() / 1000;
        // Rounds down to whole days and returns 0 for anything under a day, including past times;
        // 200000 seconds gives 2.
        return delta >= secondsPerDay ? (int)(delta / secondsPerDay) : 0;
    }

    /**
     * The month is 1-based; 4, 6, 9, 11 and any value outside 1..12 fall through to 30. The leap
     * test follows the Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
     */
    public static int daysInMonth(int year, int month) {
        int result = 30;
        boolean leapYear = false;
        switch(year % 4) {
            case 0:
                if (year % 100 != 0) {
                    leapYear = true;
                } else if (year % 400 == 0)
                    leapYear = true;
                break;
            case 1:
            case 2:
            case 3:
            default:
                break;
        }
        switch(month) {
            case 2:
                result = (leapYear ? 29 : 28);
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                result = 31;
        }

        return result;
    }

    public static Date makeDate(int year, int month, int date) {
        // The deprecated Date constructor takes years since 1900 and a 0-based month, hence the
        // two offsets; the result is local midnight.
        return new Date(year - 1900, month - 1, date);
    }

    public static String formatDateTime(int seconds) {
        // Multiplying by the long literal 1000L keeps the product from overflowing int, which
        // current epoch seconds times 1000 would do.
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return String.format("%d/%02d/%02d %02d:%02d", date.getYear() + 1900, date.getMonth()+1, date.getDate(), date.getHours(), date.getMinutes());
    }

    public static String formatDateTimeChinese(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return String.format("%d年%02d月%02d日%02d点%02d分", date.getYear() + 1900, date.getMonth()+1, date.getDate(), date.getHours(), date.getMinutes());
    }

    public static String formatRelativeDate(int seconds) {
        long now = System.currentTimeMillis() / 1000;
        long delta = now - seconds;
        if (delta < 0)
            delta = 0;

        if (delta >= secondsPerDay) {
            long milliseconds = seconds * 1000L;
            Date date = new Date(milliseconds);
            String result;
            // For timestamps a day or more old, only the calendar year picks the layout. The same
            // year drops the year and keeps the time; an earlier year shows just the date.
            int curYear = getYear2((int) now);
            int seconds2 = seconds;
            int seconds2Year = getYear2(seconds2);
            if (curYear == seconds2Year)
                result = String.format("%02d/%02d %02d:%02d", date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes());
            else {
                result = String.format("%d/%02d/%02d", date.getYear() + 1900, date.getMonth() + 1, date.getDate());
            }
            return result;
        } else {
            return delta > 3600 ? delta / 3600 + "小时前" : delta > 60 ? delta / 60 + "分钟前" : "刚刚";
        }
    }

    public static String formatTimeOrDate(int seconds) {
        int curTime = (int) (System.currentTimeMillis() / 1000);
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        // Both tests are needed. The 24-hour window alone would accept yesterday evening, and the
        // day-of-month alone would accept the same date in an earlier month.
        if (curTime - seconds < secondsPerDay && getDayOfMonth(curTime) == getDayOfMonth(seconds)) {
            return String.format("%02d:%02d", date.getHours(), date.getMinutes());
        } else {
            return String.format("%d/%02d/%02d %02d:%02d", date.getYear() + 1900, date.getMonth()+1, date.getDate(), date.getHours(), date.getMinutes());
        }
    }

    public static String formatDate(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return String.format("%d/%02d/%02d", date.getYear() + 1900, date.getMonth()+1, date.getDate());
    }

    public static String formatDateChinese(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return String.format("%d年%d月%d日", date.getYear() + 1900, date.getMonth()+1, date.getDate());
    }

    public static String formatTime(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return String.format("%02d:%02d", date.getHours(), date.getMinutes());
    }

    public static int getYear2(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return date.getYear() + 1900;
    }

    public static int getMonth2(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return date.getMonth() + 1;
    }

    public static String monthChinese(int seconds) {
        int month = getMonth2(seconds);
        // getMonth2 returns 1 to 12, which this maps to Chinese month numerals.
        return month == 1 ? "一" : month == 2 ? "二" : month == 3 ? "三" : month == 4 ? "四" : month == 5 ? "五" : month == 6 ? "六" : month == 7 ? "七" : month == 8 ? "八" : month == 9 ? "九" : month == 10 ? "十" : month == 11 ? "十一" : month == 12 ? "十二" : "错误";
    }

    public static int getDayOfMonth(int seconds) {
        long milliseconds = seconds * 1000L;
        Date date = new Date(milliseconds);
        return date.getDate();
    }

    public static int daysInCurrentMonth() {
        int result = 30;
        Date date = new Date();
        int month = date.getMonth() + 1;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                result = 31;
                break;
            case 2:
                int year = date.getYear() + 1900;
                // February gets 29 days when the current local year is divisible by 4 and not by
                // 100.
                if (year % 4 == 0 && year % 100 != 0) {
                    result = 29;
                } else {
                    result = 28;
                }
                break;
            default:
                break;
        }
        return result;
    }

    public static int daysLeftInMonth() {
        // Today counts as remaining, so on the 30th of a 30-day month this returns 1.
        return daysInCurrentMonth() - new Date().getDate() + 1;
    }
}
