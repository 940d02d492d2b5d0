package com.selmetix.parking_space_map.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名 sign
 */
public class MD5Util {

    /**
     * 生成签名：除 "sign" 以外的所有参数按 key 排序，拼成 key=value 并用 & 连接，最后接上 key=token，取 MD5。
     * E.g. {b=2, a=1} with token T gives GetMD5Code("a=1&b=2&key=T"); no parameters give
     * GetMD5Code("key=T"). A null value counts as "".
     *
     * @param map   请求参数（放入 sign 之前的）
     * @param token access_token（不带 "Bearer "）
     * @return 32 位小写十六进制签名
     */
    public static String MD5(Map<String, String> map, String token) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
                if ("sign".equals(entry.getKey())) {
                    continue;
                }
                sb.append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : entry.getValue())
                        .append('&');
            }
        }
        sb.append("key=").append(token == null ? "" : token);
        return MD5.GetMD5Code(sb.toString());
    }
}
