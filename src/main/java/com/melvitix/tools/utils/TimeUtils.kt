/*
 * Date and time helpers built on SimpleDateFormat and Calendar, both using the default time zone
 * and locale. Formatting and parsing go through pattern strings, so truncating a timestamp to its
 * day is done by formatting with a day pattern and parsing back. Field getters, day-boundary
 * builders and month-length helpers each take a fresh Calendar. format and formatOther turn a
 * timestamp into relative or short Chinese labels for display.
 */
package com.melvitix.tools.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间处理工具类
 *
 */
@SuppressLint("SimpleDateFormat")
object TimeUtils {

    /**
     * Day-level pattern used by isSameDay and formatOther; the next constant adds 24-hour time and
     * is longToString's default.
     */
    const val yyyyMMdd = "yyyy-MM-dd"
    const val yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss"

    /**转化为long类型 */
    fun dateToLong(date: Date): Long {
        return date.time
    }

    /**获取当前的日期*/
    fun getCurrentDate(format: String): String {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between callers.
        return SimpleDateFormat(format).format(Date())
    }

    /**将日期转化为指定格式的字符串 */
    fun dateToString(data: Date, formatType: String): String {
        return SimpleDateFormat(formatType).format(data)
    }

    /**
     * 两个日期之间差几天
     */
    fun daysBetween(timeInMillis1: Long, timeInMillis2: Long): Int {
        // Integer division drops partial days: 129,600,000 ms (1.5 days) gives 1. The divisor
        // 86,400,000 fits in Int.
        val between_days = millisecondsBetween(timeInMillis1, timeInMillis2) / (1000 * 3600 * 24)
        return Math.abs(between_days).toInt()
    }

    /**
     * 两个日期之间差几天
     */
    fun daysBetween(date1: Date, date2: Date): Int {
        return daysBetween(date1.time, date2.time)
    }

    /**
     * 两个日期之间的毫秒数
     */
    fun millisecondsBetween(timeInMillis1: Long, timeInMillis2: Long): Long {
        // The absolute difference makes argument order irrelevant.
        return Math.abs(timeInMillis1 - timeInMillis2)
    }

    /**
     * 两个日期之间的毫秒数
     */
    fun millisecondsBetween(date1: Date, date2: Date): Long {
        return millisecondsBetween(date1.time, date2.time)
    }

    /**
     * 毫秒转日期，精度按指定格式截取
     */
    fun longToDate(currentTime: Long, formatType: String): Date? {
        // Formatting then parsing drops every field the pattern lacks, so with yyyyMMdd a 14:30
        // timestamp becomes midnight of the same day; a failed parse returns null.
        val dateString = dateToString(Date(currentTime), formatType)
        return stringToDate(dateString, formatType)
    }

    /**
     * 毫秒转日期字符串，时分秒
     */
    fun longToString(time: Long, formatType: String = yyyyMMddHHmmss): String {
        val date = Date(time)
        return dateToString(date, formatType)
    }

    /**
     * 将字符串转为时间戳
     *
     * @param strTime
     * @param formatType
     * @return
     */
    fun stringToLong(strTime: String, formatType: String): Long {
        // A failed parse returns 0, which callers cannot tell apart from a real epoch timestamp.
        val date = stringToDate(strTime, formatType) ?: return 0
        return dateToLong(date)
    }

    /**
     * 将字符串转为时间
     *
     * @param strTime
     * @param formatType
     * @return
     */
    fun stringToDate(strTime: String, formatType: String): Date? {
        val formatter = SimpleDateFormat(formatType)
        var date: Date? = null
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over: month 13
            // parses as January of the next year. A ParseException is printed and leaves null.
            date = formatter.parse(strTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * 将字符串转为时间
     * @param strTime
     * @return
     */
    fun stringToDate(strTime: String): Date? {
        // The no-argument formatter uses the default locale's short date-and-time pattern, so
        // which strings parse depends on the device locale.
        val formatter = SimpleDateFormat()
        var date: Date? = null
        try {
            date = formatter.parse(strTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * 从日期中得到小时
     * @param date 日期
     * @return  小时
     */
    fun getHour(date: Date): Int {
        val cal = Calendar.getInstance() // 获得一个日历的实例
        cal.time = date
        // HOUR_OF_DAY is 0 to 23 in the default time zone.
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 从日期中得到年份
     * @param date 日期
     * @return  年份
     */
    fun getYear(date: Date): Int {
        val cal = Calendar.getInstance() // 获得一个日历的实例
        cal.time = date
        return cal.get(Calendar.YEAR) // 得到年
    }

    /**
     * 从日期中得到月份
     * @param date 日期
     * @return  月份
     */
    fun getMonth(date: Date): Int {
        val cal = Calendar.getInstance() // 获得一个日历的实例
        cal.time = date
        return cal.get(Calendar.MONTH) + 1 // 得到月,月份从0开始,所以要加1
    }

    /**
     * 从日期中得到日
     * @param date 日期
     * @return  月份中的某一天
     */
    fun getDay(date: Date): Int {
        val cal = Calendar.getInstance() // 获得一个日历的实例
        cal.time = date
        return cal.get(Calendar.DAY_OF_MONTH) // 得到日
    }

    /**
     * 从日期中得到分钟
     * @param date 日期
     * @return  分钟
     */
    fun getMinute(date: Date): Int {
        val cal = Calendar.getInstance() // 获得一个日历的实例
        cal.time = date
        return cal.get(Calendar.MINUTE)
    }

    /**
     * 从日期中得到秒
     * @param date 日期
     * @return  秒
     */
    fun getSecond(date: Date): Int {
        val cal = Calendar.getInstance() // 获得日历实例
        cal.time = date
        return cal.get(Calendar.SECOND)
    }

    /**
     * 从时间中获取毫秒值
     *
     * @param hour         时
     * @param minute       分
     * @param second       秒
     * @param millisecond  毫秒
     * @return long 毫秒值
     */
    fun getMillisecond(hour: Int, minute: Int, second: Int, millisecond: Int): Long {
        // Example: 1 h, 2 min, 3 s, 4 ms gives ((60 + 2) * 60 + 3) * 1000 + 4 = 3,723,004. The
        // arithmetic runs in Int before widening to Long.
        return (((hour * 60 + minute) * 60 + second) * 1000 + millisecond).toLong()
    }

    /**
     * 获取一个日期与距离它n天的日期
     */
    fun getNextDay(date: Date, count: Int): Date {
        val cal = Calendar.getInstance() // 获得日历实例
        cal.time = date
        // A negative count moves backward; Calendar carries across month and year ends, so the
        // last day of a month plus 1 is the first of the next.
        cal.add(Calendar.DATE, count) // 加上N天
        return cal.time
    }

    /**
     * 判断是否同一天
     */
    fun isSameDay(currentDate: Long): Boolean {
        // Both sides are truncated to midnight before comparing, so 08:00 and 23:59 of today both
        // give true.
        return longToDate(currentDate, yyyyMMdd) == longToDate(System.currentTimeMillis(), yyyyMMdd)
    }

    /**
     * 获取今天的日期字符串（yyyyMMdd）
     */
    fun getToday(): String {
        val calendar = Calendar.getInstance()
        val date = calendar.time
        // This literal pattern has no separators and yields eight digits, year then month then
        // day.
        return longToString(date.time, "yyyyMMdd")
    }

    /**
     * 获取指定日期是星期几，解析失败返回 "-1"
     */
    fun getDayOfWeekByDate(date: String): String {
        try {
            // E yields the default locale's short weekday name; any exception, not only a parse
            // error, falls through to the failure value.
            val parsed = SimpleDateFormat("yyyy-MM-dd").parse(date)
            val format = SimpleDateFormat("E")
            if (parsed != null) {
                return format.format(parsed)
            }
        } catch (e: Exception) {
        }
        return "-1"
    }

    /**
     * 获取指定月天数
     * 本月天数：TimeUtils.getDaysByYearMonth(TimeUtils.getYear(Date()), TimeUtils.getMonth(Date()))
     */
    fun getDaysByYearMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        // Setting the day to 1 before reading keeps today's day-of-month from spilling a 31st into
        // the following month.
        calendar[Calendar.DATE] = 1
        // roll changes only the day field without carrying into the month, so rolling day 1 back
        // by one wraps to the month's last day: 28 or 29 for February, 30 or 31 otherwise.
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DATE]
    }

    /**
     * 获取指定月天数
     */
    fun getDaysByMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.DATE] = 1
        // The same roll trick, applied to the month containing date.
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DATE]
    }

    /**
     * 获取当前月的天数
     */
    fun getCurrentMonthDay(): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DATE] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DATE]
    }

    /**
     * 获取上个月的今天
     */
    fun getMonthAgo(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // add clamps the day when the earlier month is shorter, so the 31st after a 30-day month
        // gives the 30th.
        calendar.add(Calendar.MONTH, -1)
        return format.format(calendar.time)
    }

    /**
     * 获取指定日期的时间
     * @param date 日期
     * @param year 年
     * @param month 月
     * @param day 日
     * @param hour 时
     * @param minute 分
     * @param second 秒
     * @param millisecond 毫秒
     * @return Date
     */
    fun getDate(
        date: Date = Date(),
        year: Int? = null,
        month: Int? = null,
        day: Int? = null,
        hour: Int? = null,
        minute: Int? = null,
        second: Int? = null,
        millisecond: Int? = null
    ): Date {
        // Only non-null fields overwrite values taken from date. month is 1-based here and
        // converted, and the lenient Calendar rolls out-of-range values over, so day 0 becomes the
        // previous month's last day.
        return Calendar.getInstance().apply {
            time = date
            if (year != null) set(Calendar.YEAR, year)
            if (month != null) set(Calendar.MONTH, month - 1)
            if (day != null) set(Calendar.DATE, day)
            if (hour != null) set(Calendar.HOUR_OF_DAY, hour)
            if (minute != null) set(Calendar.MINUTE, minute)
            if (second != null) set(Calendar.SECOND, second)
            if (millisecond != null) set(Calendar.MILLISECOND, millisecond)
        }.time
    }

    /**
     * 获取指定日期的开始时间
     * @param date 日期
     * @return 开始时间
     */
    fun getStartTimeByDay(date: Date): Date {
        return Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
    /**
     * 获取指定日期的结束时间
     * @param date 日期
     * @return 结束时间
     */
    fun getEndTimeByDay(date: Date): Date {
        return Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time
    }

    /**
     * 格式化为相对时间：一周内显示“刚刚”“N分钟前”“N小时前”“N天前”，更早的交给 formatOther
     */
    fun format(time: Long): String {
        val curTime = System.currentTimeMillis()
        // between is whole elapsed seconds. A future time gives a negative value and lands in the
        // first branch. Example: 7,200 s is below 86,400, so it shows "2小时前"; 604,800 s is seven
        // days.
        val between = (curTime - time) / 1000
        return when {
            between < 60 -> "刚刚" // 一分钟内
            between < 3600 -> {
                // 1小时内
                "${(between / 60).toInt()}分钟前"
            }
            between < 86400 -> {
                // 1天内
                "${(between / 3600).toInt()}小时前"
            }
            between < 604800 -> {
                // 7天内
                "${(between / 86400).toInt()}天前"
            }
            else -> formatOther(time)
        }
    }

    /**
     * 今天显示时分，今年显示月日，更早显示完整日期
     */
    fun formatOther(time: Long): String {
        val date = Date()
        val todayStart = getStartTimeByDay(date).time
        // Passing month 1 into getDate, which subtracts one, builds the first instant of the
        // current year.
        val yearStart = getDate(date, getYear(date), 1, 1, 0, 0, 0, 0).time
        // The comparisons are strict, so a time exactly at today's midnight falls into the MM-dd
        // bucket.
        return if (time > todayStart) {
            longToString(time, "HH:mm")
        } else if (time > yearStart) {
            longToString(time, "MM-dd")
        } else longToString(time, yyyyMMdd)
    }

    /**
     * 毫秒数转字符串
     */
    fun durationToString(i: Long): String {
        // Example: 3,725,000 ms is 3,725 s and gives 01:02:05. Under an hour the hour part is
        // dropped, so 125,000 ms gives 02:05. Hours are not capped at 24.
        val allSeconds = i / 1000
        val hours = allSeconds / 3600 // 转换小时
        val minutes = allSeconds % 3600 / 60 // 剩余秒数转换成分钟
        val seconds = allSeconds % 60 // 剩余秒数

        // 拼装字符串
        val hour = (if (hours < 10) "0" else "") + hours
        val minute = (if (minutes < 10) "0" else "") + minutes
        val second = (if (seconds < 10) "0" else "") + seconds
        return if (hours > 0) "$hour:$minute:$second" else "$minute:$second"
    }

    fun durationToTape(i: Int): String {
        // Example: 83,000 ms gives 1'23''. Minutes are not zero-padded; seconds are.
        val sec = i / 1000
        val min = sec / 60
        val second = sec % 60 // 剩余秒数
        // 拼装字符串
        val s = if (second > 9) "$second" else "0$second"
        return "$min'$s''"
    }

}
