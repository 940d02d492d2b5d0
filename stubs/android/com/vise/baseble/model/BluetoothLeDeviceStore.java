// Stand-in for ViseBluetooth (com.vise.baseble, not served): the store of found devices. The app only
// creates one (LockControlActivity) and never fills it, so it holds nothing here.
package com.vise.baseble.model;

public class BluetoothLeDeviceStore {
}
