package com.selmetix.parking_space_map.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 密码的摘要：MD5(密码 + 盐)，与服务器下发的 password 同一形式；本地只存它，不存密码本身
     *
     * @param password 密码原文
     * @return 32 位小写十六进制
     */
    public static String GetPasswordMD5(String password) {
        return GetMD5Code(password + "<PASSWORD_SALT>");
    }

    /**
     * 计算字符串的 MD5
     *
     * @param str 原文，按 UTF-8 取字节；null 当作空串
     * @return 32 位小写十六进制
     */
    public static String GetMD5Code(String str) {
        byte[] bytes = (str == null ? "" : str).getBytes(StandardCharsets.UTF_8);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
