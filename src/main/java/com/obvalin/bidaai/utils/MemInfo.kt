/*
 * Reports total RAM by parsing the first line of /proc/meminfo and rounding its kilobyte figure up
 * to whole gigabytes.
 */
package com.obvalin.bidaai.utils

import java.io.BufferedReader
import java.io.FileReader

object MemInfo {

    /**
     * 获取系统运行内存大小，是含有单位的，通过单位换算成GB
     *
     * @return GB
     */
    val totalMemory: String
        get() {
            var totalKb: Long = 0
            try {
                /* 系统内存信息文件 */
                val bufferedReader = BufferedReader(FileReader("/proc/meminfo"), 8192)

                val line = bufferedReader.readLine()
                val fields = line.split("\\s+".toRegex()).toTypedArray()
                // The first line looks like "MemTotal: N kB", so fields[1] is N, and 3800000 kB
                // becomes ceil(3.62) = "4GB".
                totalKb = Integer.valueOf(fields[1]).toLong()
                bufferedReader.close()
            } catch (e: Exception) {
                // Any read or parse failure leaves totalKb at 0, which gives "0GB".
                e.printStackTrace()
            }

            // 转换为GB
            return Math.ceil(
                totalKb.toFloat() / (1024 * 1024).toDouble()
            ).toInt().toString() + "GB"
        }

}
