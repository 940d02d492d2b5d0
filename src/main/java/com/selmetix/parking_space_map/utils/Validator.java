package com.selmetix.parking_space_map.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、银行卡号
 */
public class Validator {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 银行卡号：13-19 位数字
     */
    private static final Pattern CARD = Pattern.compile("^\\d{13,19}$");

    /**
     * 校验手机号
     *
     * @param mobile 手机号
     * @return 是大陆手机号返回 true，null 或空返回 false
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 校验银行卡号：13-19 位数字，且末位校验位符合 Luhn 算法
     *
     * @param cardNo 卡号
     * @return 格式正确返回 true
     */
    public static boolean checkCreditCard(String cardNo) {
        if (cardNo == null || !CARD.matcher(cardNo).matches()) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // From the right: every second digit is doubled, 9 taken off when it passes 9.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
