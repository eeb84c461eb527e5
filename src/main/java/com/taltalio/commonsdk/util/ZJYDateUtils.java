/*
 * Converts between date strings, Date objects and time amounts, and builds zero-padded string
 * lists for year, month, day, hour and minute pickers. Parsing tries three patterns in turn, and
 * durations are split by integer division. Each picker list item goes through getDoubleTime, so
 * values below 10 carry a leading zero. Formatters use Locale.CHINA and the device's default time
 * zone.
 */
package com.taltalio.commonsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class ZJYDateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd HH:mm"、"yyyy-MM-dd"）→ Date，无法解析时为 null
     */
    public static Date fmtStrToDate(String time) {
        if (EmptyUtils.isNullOrBlank(time)) {
            return null;
        }
        // Longest pattern first, since parse ignores trailing text and a shorter pattern would
        // drop the time part.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Date → "yyyy-MM-dd HH:mm"，null 为空串
     */
    public static String fmtDateToYMDHM(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 毫秒 → {天, 时, 分, 秒}
     */
    public static long[] computeTimeBySecond(long millis) {
        // Negative input clamps to 0. Example: 90061000 ms is 90061 s, which gives {1, 1, 1, 1}.
        long seconds = Math.max(0, millis / 1000);
        return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
    }

    /**
     * 补足两位：5 → "05"
     */
    public static String getDoubleTime(long time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * 秒数（文本）→ "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String formatTimeS(String seconds) {
        long total;
        try {
            // Fractions are truncated, so "75.9" counts as 75; non-numeric text becomes 0.
            total = (long) Double.parseDouble(EmptyUtils.ifNullOrEmpty(seconds, "0").trim());
        } catch (NumberFormatException e) {
            total = 0;
        }
        long[] time = computeTimeBySecond(total * 1000);
        // Days are folded back into hours, so 90061 s prints "25:01:01" while 75 s prints "01:15".
        long hours = time[0] * 24 + time[1];
        String ms = getDoubleTime(time[2]) + ":" + getDoubleTime(time[3]);
        return hours > 0 ? getDoubleTime(hours) + ":" + ms : ms;
    }

    /**
     * 分钟数 → {时, 分}
     */
    public static long[] parseTime(long minutes) {
        return new long[]{minutes / 60, minutes % 60};
    }

    /**
     * 分钟数 → "1小时30分钟"、"2小时"、"45分钟"
     */
    public static String getHourMinuteByMinute(long minutes) {
        long[] time = parseTime(minutes);
        StringBuilder builder = new StringBuilder();
        if (time[0] > 0) {
            builder.append(time[0]).append("小时");
        }
        // Minutes print when nonzero or when there are no hours, so 0 gives "0分钟" and 120 gives
        // "2小时".
        if (time[1] > 0 || time[0] == 0) {
            builder.append(time[1]).append("分钟");
        }
        return builder.toString();
    }

    /**
     * 距发送时间不足5分钟（或已过）时为 true
     */
    public static boolean judgeTime(String publishTime) {
        Date date = fmtStrToDate(publishTime);
        // An unparsable time gives false, and a time already past gives a negative difference and
        // so true.
        return date != null && date.getTime() - System.currentTimeMillis() < 5 * 60 * 1000L;
    }

    public static int getYearByDate(Date date) {
        return getField(date, Calendar.YEAR);
    }

    public static int getMonthByDate(Date date) {
        // Calendar.MONTH counts from 0, hence the +1.
        return getField(date, Calendar.MONTH) + 1;
    }

    public static int getDayByDate(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    private static int getField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * start 到 end 的每一年："2024"…
     */
    public static List<String> getYears(Date start, Date end) {
        List<String> years = new ArrayList<>();
        // Both end years are included, and an end year before the start year gives an empty list.
        for (int year = getYearByDate(start); year <= getYearByDate(end); year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    public static List<String> getMonths() {
        return numbers(1, 12);
    }

    /**
     * 某年某月（1-12）的每一天："01"…"28/29/30/31"
     */
    public static List<String> getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only year, month and day 1 are set;
        // getActualMaximum then handles leap years, giving 29 for a leap-year February.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * start 到 end 的每一天："yyyy-MM-dd"
     */
    public static List<String> getYearMonthDays(Date start, Date end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        String last = format.format(end);
        while (true) {
            String day = format.format(calendar.getTime());
            days.add(day);
            // Comparing formatted days includes end's day even when start's time of day is later
            // than end's. A start after end still yields one item, the start day.
            if (day.equals(last) || calendar.getTime().after(end)) {
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public static List<String> getHours() {
        return numbers(0, 23);
    }

    public static List<String> getMinutes() {
        return numbers(0, 59);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(getDoubleTime(i));
        }
        return list;
    }
}
