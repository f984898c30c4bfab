/*
 * Holds date and time patterns and formats second-based timestamps with SimpleDateFormat, and only
 * the datetime pattern is exposed, through getFormatDateTime.
 */
package com.obvalin.bidaai.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 时间格式化工具类
 */
object DateFormats {

    // ========== 日期格式 ==========
    /** 日期格式: 2024-01-08 */
    private var FORMAT_DATE = "yyyy-MM-dd"

    /** 日期格式(紧凑): 20240108 */
    private var FORMAT_DATE_COMPACT = "yyyyMMdd"

    /** 日期格式(日): 08 */
    private var FORMAT_DAY = "dd"

    /** 日期格式(月日): 01月08日 */
    private var FORMAT_DATE_MONTH_DAY = "MM月dd日"

    /** 日期格式(斜杠): 2024/01/08 */
    private var FORMAT_DATE_SLASH = "yyyy/MM/dd"

    /** 时间格式: 14:30:25 */
    private var FORMAT_TIME = "HH:mm:ss"

    // ========== 日期时间格式 ==========
    /** 日期时间格式: 2024-01-08 14:30:25 */
    private var FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss"

    /** 日期时间格式(紧凑): 20240108143025 */
    private var FORMAT_DATETIME_COMPACT = "yyyyMMddHHmmss"

    /** 日期时间格式(文件名): 20240108_143025_00 */
    private var FORMAT_DATETIME_FILE = "yyyyMMdd_HHmmssSS"


    /**
     * 中文日期格式: 2024年01月08日
     */
    private var FORMAT_DATE_CHINESE = "yyyy年MM月dd日"






    // ========== 格式化方法 ==========

    /**
     * 将时间戳格式化为指定格式的字符串
     * @param timestamp 时间戳(秒级)
     * @param format 日期格式化模板
     * @return 格式化后的日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTimestamp(timestamp: Long, format: String?): String {
        // The seconds are multiplied by 1000 because Date expects milliseconds, so 60 with
        // "HH:mm:ss" in a UTC zone gives "00:01:00". A new formatter is built on each call with
        // the default locale and time zone, and a null or invalid pattern makes the constructor
        // throw.
        return SimpleDateFormat(format).format(Date(timestamp * 1000))
    }



    /**
     * 获取日期时间格式
     */
    fun getFormatDateTime(): String = FORMAT_DATETIME
}
