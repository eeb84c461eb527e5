package com.taltalio.commonsdk.util;

import java.math.BigDecimal;

/**
 * 文件大小格式化（字节 → B/KB/MB/GB/TB）
 */
public class FormatUtils {

    public static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Sizes are divided by 1024 until they drop below 1024 or reach TB, then rounded half up:
        // 1536 gives "1.50KB" and 512 gives "512B".
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
