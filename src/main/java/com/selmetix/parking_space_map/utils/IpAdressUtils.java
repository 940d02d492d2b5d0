/*
 * Finds a local IPv4 address by scanning the network interfaces, and falls back to the loopback
 * text when none is found.
 */
package com.selmetix.parking_space_map.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 设备的 IP 地址（微信支付下单的 spbill_create_ip）
 */
public class IpAdressUtils {

    /**
     * @return 第一个非回环的 IPv4 地址；没有网络时返回 127.0.0.1
     */
    public static String getIpAdress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first match in enumeration order wins, so when several networks are up
                    // the result depends on interface order; IPv6 addresses are passed over.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // 没有可用的网络接口
        }
        // Reached both when the scan throws and when no interface has a non-loopback IPv4 address.
        return "127.0.0.1";
    }
}
