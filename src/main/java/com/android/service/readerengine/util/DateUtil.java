package com.android.service.readerengine.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Every parse in this class uses this pattern, so strings passed to the comparison helpers and
     * addDay must match it.
     */
    public static String formatDateString = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式化时间
     * 
     * @param date
     * @param formatStr
     *            例:"yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String formatDateToString(Date date, String formatStr) {
        // Returns "" rather than null for a null date, a blank pattern or an invalid pattern.
        String result = "";
        if (date != null && !StringUtil.isBlank(formatStr)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
                result = formatter.format(date);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 日期转换 字符串转成date类
     * 
     * @param strDate
     * @param formatStr
     * @return
     */
    public static Date formatStringToDate(String strDate, String formatStr) {
        if (strDate == null) {
            return null;
        }
        // formatStr must not be null. The constructor is outside the try, so a null or invalid
        // pattern throws instead of returning null.
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        Date strtodate = null;
        try {
            // A parse failure returns null. Parsing is lenient by default, so an out-of-range
            // field such as month 13 rolls over into the next year instead of failing.
            strtodate = formatter.parse(strDate);
        } catch (Exception e) {
            System.err.println("Format string to date error!");
            e.printStackTrace();
        }
        return strtodate;
    }

    /**
     * 获取当前系统时间
     * 
     * @return
     */
    public static String getToday() {
        final Date currentTime = new Date();
        String dateString = formatDateToString(currentTime, formatDateString);
        return dateString;
    }

    /**
     * 获取当前系统时间
     * 
     * @return
     */
    public static String getToday1() {
        final Date currentTime = new Date();
        String formatStr = "yyyy-MM-dd";
        String dateString = formatDateToString(currentTime, formatStr);
        return dateString;
    }

    /**
     * 判断两个时间是否在指定的n分钟内部
     * 
     * @param strDate1
     *            yyyy-MM-dd HH:mm:ss
     * @param minutes
     * @return
     */
    public static boolean isDateNowInMinutes(String strDate1, int minutes) {
        boolean result = false;
        // Blank input, a limit of zero or less, or an unparsable string gives false.
        if (!StringUtil.isBlank(strDate1) && minutes > 0) {
            Date date1 = formatStringToDate(strDate1, formatDateString);
            if (date1 != null) {
                Date date2 = new Date();
                long longDate1 = date1.getTime();
                long longDate2 = date2.getTime();
                // The 60L makes the product a long, so large minute counts do not overflow an int.
                // For example, 30 minutes gives 1,800,000 ms.
                long range = 1000 * 60L * minutes;
                // Math.abs treats past and future times alike. A difference exactly equal to the
                // range counts as outside.
                if (Math.abs(longDate2 - longDate1) < range) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 判断两个时间是否在指定的n小时内部
     *
     * @param strDate1
     *            yyyy-MM-dd HH:mm:ss
     * @param hours
     * @return
     */
    public static boolean isDateNowInHours(String strDate1, int hours) {
        boolean result = false;
        if (!StringUtil.isBlank(strDate1) && hours > 0) {
            Date date1 = formatStringToDate(strDate1, formatDateString);
            if (date1 != null) {
                Date date2 = new Date();
                long longDate1 = date1.getTime();
                long longDate2 = date2.getTime();
                // 1000 * 60 stays an int (60,000) before the long factor is applied. For example,
                // 2 hours gives 7,200,000 ms.
                long range = 1000 * 60 * 60L * hours;
                if (Math.abs(longDate2 - longDate1) < range) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 设置日期加减时间
     *  @return 格式为日期格式
     * @param strDate
     * @param day
     */
    public static String addDay(String strDate, int day) {
        // 日期字符串转date
        Date date1 = formatStringToDate(
                (StringUtil.isBlank(strDate) || !isAfterNow(strDate)) ? getToday() : strDate,
                formatDateString);
        // Reached only if even the substituted current-time string fails to parse.
        if (date1 == null) {
            date1 = new Date();
        }
        // The base is strDate only when it parses and lies in the future; otherwise it is the
        // current time. Milliseconds are dropped because the pattern has none.
        long longDate1 = date1.getTime();
        // 1000 * 60 * 60 = 3,600,000 fits in an int before the long 24L. A day of 1 adds
        // 86,400,000 ms, and a negative day subtracts. Each day is a fixed 24 hours, so across a
        // daylight-saving change the local clock time moves by an hour.
        long dayTime = 1000 * 60 * 60 * 24L * day;
        longDate1 = (longDate1 + dayTime);
        // 再转回为日期
        Date newDate = new Date(longDate1);
        return formatDateToString(newDate, formatDateString);
    }

    /**
     * 判断日期是否在当前时间之后
     * 
     * @param strDate1
     *            yyyy-MM-dd HH:mm:ss
     * @return true 日期在当前时间之后
     */
    public static boolean isAfterNow(String strDate1) {
        boolean result = false;
        if (!StringUtil.isBlank(strDate1)) {
            Date date1 = formatStringToDate(strDate1, formatDateString);
            if (date1 != null) {
                Date date2 = new Date();
                long longDate1 = date1.getTime();
                long longDate2 = date2.getTime();
                // The date must be strictly later than now, so an equal instant gives false.
                if (longDate2 < longDate1)
                    result = true;
            }
        }
        return result;
    }


    /**
     * 当前时间是否是指定的时段时间
     * 
     * @param hour
     *            0~11
     * @param amOrPm
     *            Calendar.AM Calendar.PM
     * @return 是true
     */
    public static boolean isValidAmPmHour(int hour, int amOrPm) {
        boolean result = false;
        Calendar calendar = Calendar.getInstance();
        // HOUR runs from 0 to 11, so noon and midnight are both 0. Only AM_PM tells them apart.
        int currHour = calendar.get(Calendar.HOUR);
        int currAmOrPm = calendar.get(Calendar.AM_PM);

        if (currHour == hour && amOrPm == currAmOrPm)
            result = true;
        return result;
    }

    /**
     * 当前时间是否是上班时间
     * 
     * @return 是true
     */
    public static boolean isWorkTime() {
        boolean result = false;
        Calendar calendar = Calendar.getInstance();

        // 今天不是星期天或者星期六
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // 星期几
        // Both the weekday and the hour follow the default time zone of Calendar.getInstance().
        if (dayOfWeek == Calendar.SUNDAY
                || dayOfWeek == Calendar.SATURDAY)
            return false;

        int currHour = calendar.get(Calendar.HOUR);
        int currAmOrPm = calendar.get(Calendar.AM_PM);

        // 上午9点起到下午6点59分为上班时间
        if (currAmOrPm == Calendar.AM) {
            if (currHour >= 9)
                result = true;
        } else {
            if (currHour <= 6)
                result = true;
        }
        return result;
    }

    /**
     * 当前时间是否是推送广告的时间
     * 
     * @return 是true
     */
    public static boolean isPushAdTime() {
        boolean result = false;
        Calendar calendar = Calendar.getInstance();

        int currHour = calendar.get(Calendar.HOUR);
        int currAmOrPm = calendar.get(Calendar.AM_PM);

        // 上午7点起到当天结束都可推送
        if (currAmOrPm == Calendar.AM) {
            if (currHour >= 7)
                result = true;
        } else {
            if (currHour <= 11)
                result = true;
        }
        return result;
    }

}
