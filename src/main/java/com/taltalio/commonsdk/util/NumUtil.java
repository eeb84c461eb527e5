/*
 * Converts an int of one to five digits into Chinese numerals by branching on its digit count and
 * recursing on the remainder below the leading digit. Zero, and numbers of six or more digits,
 * give an empty string.
 */
package com.taltalio.commonsdk.util;

public class NumUtil {

    /**
     * A digit d from 1 to 9 maps to cnArr[d - 1]. Zero has no entry, so each branch appends
     * nothing for a zero remainder.
     */
    private static char[] cnArr = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};

    public static String arabicNumToChineseNum(int num) {
        StringBuilder snum = new StringBuilder(String.valueOf(num));
        String SNum = "";
        if (snum.length() == 1) {
            if (num == 0) SNum += "";
            else
                SNum += cnArr[num - 1];
        } else if (snum.length() == 2) {
            String str1 = snum.substring(0, 1);
            // A two-digit number starting with 1 is written as just 十, so 15 gives 十五 and 10 gives
            // 十.
            if (str1.equals("1")) SNum += "十";
            else
                SNum += cnArr[num / 10 - 1] + "十";
            if (num % 10 == 0) SNum += "";
            else
                SNum += arabicNumToChineseNum(num % 10);
        } else if (snum.length() == 3) {
            SNum += cnArr[num / 100 - 1] + "百";
            int tail = num % 100;
            // 零 is added only when the non-zero remainder has fewer digits than the place below. A
            // remainder from 10 to 19 gets an explicit 一. So 105 gives 一百零五, 110 gives 一百一十 and
            // 100 gives 一百.
            if ((tail == 0) || (String.valueOf(tail).length() >= 2)) SNum += "";
            else
                SNum += "零";
            if (num % 100 < 10) SNum += arabicNumToChineseNum(num % 100);
            else
                SNum += (num % 100 < 20 ? "一" : "") + arabicNumToChineseNum(num % 100);
        } else if (snum.length() == 4) {
            SNum += cnArr[num / 1000 - 1] + "千";
            int tail = num % 1000;
            // Here a two-digit remainder also gets 零, so 1050 gives 一千零五十.
            if ((tail == 0) || (String.valueOf(tail).length() >= 3)) SNum += "";
            else
                SNum += "零";
            if (num % 1000 < 10) SNum += arabicNumToChineseNum(num % 1000);
            else
                SNum += (num % 1000 < 20 ? "一" : "") + arabicNumToChineseNum(num % 1000);
        } else if (snum.length() == 5) {
            SNum += cnArr[num / 10000 - 1] + "万";
            int tail = num % 10000;
            if ((tail == 0) || (String.valueOf(tail).length() >= 4)) SNum += "";
            else
                SNum += "零";
            if (num % 10000 < 10) SNum += arabicNumToChineseNum(num % 10000);
            else
                SNum += (num % 10000 < 20 ? "一" : "") + arabicNumToChineseNum(num % 10000);
        }
        return SNum;
    }
}
