package com.selmetix.parking_space_map.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 输入校验：登录密码、身份证号
 */
public class PhoneNumUtil {

    /**
     * 8-16 位，只有字母和数字，两者都要有
     */
    private static final Pattern PWD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$");

    /**
     * 18 位身份证：6 位地址码，8 位出生日期，3 位顺序码，1 位校验码（数字或 X）
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");

    /**
     * GB 11643 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码，下标为加权和除以 11 的余数
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 密码格式：数字加字母 8-16 位组合
     *
     * @param pwd 密码
     * @return 符合返回 true
     */
    public static boolean isPwdType(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    /**
     * 校验 18 位身份证号码：格式、出生日期（真实存在且不晚于今天）、GB 11643 校验码。末位 x 大小写都可以。
     *
     * @param idCard 身份证号码
     * @return 合法返回 true
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        // The birth date must exist (no 0230) and not lie in the future.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
