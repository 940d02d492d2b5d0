/*
 * Stateless static helpers used by the screens: package checks for payment and sharing clients,
 * the Bluetooth state, the current hour and minute, reformatting a lock MAC for Bluetooth, URL
 * encoding and stream copying.
 */
package com.selmetix.parking_space_map.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 工具类：已安装应用判断、蓝牙状态、当前时间、锁的 MAC 地址格式、URL 编码、流的复制
 */
public class Utils {

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * 判断 QQ（或 TIM）是否安装
     */
    public static boolean isQQClientAvailable(Context context) {
        // Either of the two packages counts as installed.
        return isInstalled(context, "com.tencent.mobileqq", "com.tencent.tim");
    }

    /**
     * 判断支付宝是否安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * True when any of the packages is among the installed ones.
     */
    private static boolean isInstalled(Context context, String... packageNames) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks only for basic package info, which is enough to compare package names.
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        if (infos == null) {
            return false;
        }
        for (PackageInfo info : infos) {
            for (String name : packageNames) {
                if (name.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断蓝牙是否开启；没有蓝牙的设备返回 false
     */
    public static boolean judgeBtIsOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Short-circuiting keeps devices without Bluetooth from reaching isEnabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 当前小时，两位 "HH"（00-23）
     */
    public static String getHour() {
        // Formats in the default time zone, so 9:05 pm gives "21"; creating a new formatter on
        // each call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("HH").format(new Date());
    }

    /**
     * 当前分钟，两位 "mm"（00-59）
     */
    public static String getMinute() {
        return new SimpleDateFormat("mm").format(new Date());
    }

    /**
     * 服务器的锁 MAC 转成蓝牙地址：每两个字符之间插入 ":"，如 "A1B2C3D4E5F6" 变成 "A1:B2:C3:D4:E5:F6"。
     * Null or a single character gives "", as the same code inline in DestinationActivity does.
     */
    public static String macTransf(String mac) {
        if (mac == null) {
            return "";
        }
        // Each pair gains a trailing colon, so "A1B2" becomes "A1:B2:" and the last character is
        // cut below; a one-character input has no pair and no colon, hence "".
        String s = mac.replaceAll("(.{2})", "$1:");
        if (s.lastIndexOf(":") == -1) {
            return "";
        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * URL 编码（UTF-8）；null 当作空串
     */
    public static String urlEnodeUTF8(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as "+", so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 把 in 读到结尾，全部写进 out；两个流都不关闭
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // The loop ends when read returns no bytes, which is -1 at the end of the stream; nothing
        // is flushed here.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
