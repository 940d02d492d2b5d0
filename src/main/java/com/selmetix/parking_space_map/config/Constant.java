/*
 * Holds the WeChat app key and secret as public static string constants.
 */
package com.selmetix.parking_space_map.config;

public class Constant {
    /**
     * 微信KEY
     */
    public static final String KEY_WECHAT = "YOUR_WECHAT_APP_ID";

    /**
     * 微信secret
     */
    public static final String KEY_SECRET = "YOUR_WECHAT_APP_SECRET";

}
