/*
 * Small text checks and formatting: emptiness tests, thousands grouping of whole numbers, and
 * checksum validation of bank card numbers and 18-digit ID numbers.
 */
package com.solmefen.clerk.utils.base;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean notEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * 数字加千位分隔符，如 12345 → 12,345；不是数字时原样返回
     */
    public static String formatNumber(String number) {
        try {
            // Only whole numbers within long range are grouped. Text like "12.5", or a value
            // beyond long range, fails to parse and comes back unchanged.
            return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 银行卡号：13 到 19 位数字，最后一位是 Luhn 校验位
     */
    public static boolean isBankCard(String card) {
        if (card == null || !card.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        // Walks from the rightmost digit. n counts positions from the right, so every second digit
        // from the right (n odd) is doubled.
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    // Subtracting 9 equals adding the two digits of the doubled value, e.g. 7
                    // doubles to 14, which becomes 5.
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /**
     * 18 位身份证号：17 位数字加校验位（0-9 或 X），校验位按 GB 11643 计算
     */
    public static boolean personIdValidation(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: a weighted sum of 100 gives 100 % 11 = 1, so the character at index 1 of
            // the table is the expected last character. A lowercase x passes because the last
            // character is uppercased before the comparison.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
