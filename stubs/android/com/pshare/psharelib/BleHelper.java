// Stand-in for psharelib's BleHelper (com.pshare.psharelib, a private library, not served). The app only
// declares a field of this type (LockControlActivity) and never uses it; the BLE work goes through
// com.vise.baseble.ViseBluetooth.
package com.pshare.psharelib;

public class BleHelper {
}
