// Stand-in for ViseBluetooth (com.vise.baseble, not served): a found BLE device.
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {

    private final BluetoothDevice device;

    public BluetoothLeDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
