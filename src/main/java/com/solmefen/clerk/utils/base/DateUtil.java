/*
 * Turns server time text into countdown labels, relative "time ago" labels and weekday names, all
 * measured against the device clock. Apart from getCnEnDayOfWeek, the methods that parse text
 * swallow bad or null input and return a fallback value.
 */
package com.solmefen.clerk.utils.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具；时间文本的格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String time, String pattern) throws ParseException {
        // A new formatter is created on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }

    /**
     * 距结束的剩余时间，如 "剩余2天03:04:05"；已过结束时间为 "已结束"
     */
    public static String getRemainTime(String endTime) {
        long remain;
        try {
            // This is the remaining time in whole seconds; integer division drops the
            // milliseconds.
            remain = (parse(endTime, PATTERN).getTime() - System.currentTimeMillis()) / 1000;
        } catch (ParseException | NullPointerException e) {
            // An unparseable or null end time gives an empty label rather than an error.
            return "";
        }
        if (remain <= 0) {
            return "已结束";
        }
        // Example: remain = 183845 s gives 2 days; 11045 s are left, which is 3 h; 245 s are left,
        // which is 4 min 5 s.
        long days = remain / 86400;
        return String.format(Locale.CHINA, "剩余%d天%02d:%02d:%02d", days, remain % 86400 / 3600, remain % 3600 / 60, remain % 60);
    }

    /**
     * 倒计时是否还在走（结束时间未到）
     */
    public static boolean isUpdate(String endTime) {
        try {
            return parse(endTime, PATTERN).getTime() > System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    public static String friendlyTime(String time, String pattern) {
        try {
            return friendlyTime(parse(time, pattern));
        } catch (ParseException | NullPointerException e) {
            // If parsing fails, the original text is shown unchanged.
            return time;
        }
    }

    /**
     * 刚刚、N分钟前、N小时前、N天前，一周以前显示日期
     */
    public static String friendlyTime(Date time) {
        // A future time gives negative seconds, which fall into the first branch and show 刚刚.
        long seconds = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 7 * 86400) {
            // Example: 200000 s is under 604800, and 200000 / 86400 = 2, so the label is "2天前".
            return seconds / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * 星期几，如 "星期一"
     */
    public static String getCnEnDayOfWeek(String time) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time, PATTERN));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 indexes the
        // seven-character list, which starts with Sunday's character.
        return "星期" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }
}
