/*
 * Reports and switches the Bluetooth state through the default adapter, with the on/off check
 * delegated to Utils.judgeBtIsOpen.
 */
package com.selmetix.parking_space_map.manager;

import android.bluetooth.BluetoothAdapter;

import com.selmetix.parking_space_map.utils.Utils;

/**
 * 蓝牙开关：查询蓝牙是否开启，直接打开蓝牙
 */
public class BluetoothManager {

    /**
     * 蓝牙是否开启；没有蓝牙的设备返回 false
     */
    public static boolean isBluetoothEnabled() {
        return Utils.judgeBtIsOpen();
    }

    /**
     * 不经用户确认直接打开蓝牙；没有蓝牙或打开失败返回 false
     */
    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The null check short-circuits before enable(), so a device without an adapter returns
        // false instead of failing.
        return adapter != null && adapter.enable();
    }
}
