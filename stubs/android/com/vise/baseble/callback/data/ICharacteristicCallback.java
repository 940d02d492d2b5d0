// Stand-in for ViseBluetooth (com.vise.baseble, not served): the callback of a characteristic write or notification.
package com.vise.baseble.callback.data;

import android.bluetooth.BluetoothGattCharacteristic;

import com.vise.baseble.exception.BleException;

public interface ICharacteristicCallback {
    void onSuccess(BluetoothGattCharacteristic characteristic);

    void onFailure(BleException exception);
}
