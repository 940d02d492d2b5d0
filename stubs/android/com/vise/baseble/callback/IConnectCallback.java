// Stand-in for ViseBluetooth (com.vise.baseble, not served): the connection callback.
package com.vise.baseble.callback;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.exception.BleException;

public interface IConnectCallback {
    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onConnectFailure(BleException exception);

    void onDisconnect();
}
