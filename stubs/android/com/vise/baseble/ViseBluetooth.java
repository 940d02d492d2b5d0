// Stand-in for ViseBluetooth (com.vise.baseble, not served): one BLE connection at a time over Android's
// Bluetooth API (BluetoothAdapter.getRemoteDevice, connectGatt, discoverServices, characteristic writes and
// notifications). As in the library, every callback reaches the app on the main thread, a connection that
// does not come up within the timeout fails, and clear() drops the connection without calling back.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one GATT connection and its state in the singleton. connect closes any earlier connection
 * and arms a ten-second timeout, and it reports success only after service discovery succeeds. A
 * drop while connecting reports a failure, and a drop after success reports onDisconnect. Write
 * callbacks wait per characteristic object and notification callbacks per UUID. reset clears both,
 * together with every callback queued for the main thread, so a result posted but not yet run is
 * lost. disconnect only asks the platform to disconnect, and the callback comes later through
 * onConnectionStateChange.
 */
public class ViseBluetooth {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private enum State { DISCONNECT, CONNECT_PROCESS, CONNECT_SUCCESS }

    private static final ViseBluetooth INSTANCE = new ViseBluetooth();

    private Handler handler;
    private BluetoothGatt gatt;
    private State state = State.DISCONNECT;
    private IConnectCallback connectCallback;
    private final Map<BluetoothGattCharacteristic, ICharacteristicCallback> writeCallbacks = new HashMap<>();
    private final Map<UUID, ICharacteristicCallback> notifyCallbacks = new HashMap<>();

    private final Runnable connectTimeout = () -> failConnect("连接超时");

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!g.discoverServices()) {
                    failConnect("服务发现失败");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (state == State.CONNECT_PROCESS) {
                    failConnect("连接失败, status " + status);
                } else if (state == State.CONNECT_SUCCESS) {
                    IConnectCallback callback = connectCallback;
                    reset();
                    g.close();
                    main(callback::onDisconnect);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt || state != State.CONNECT_PROCESS) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failConnect("服务发现失败, status " + status);
                return;
            }
            handler().removeCallbacks(connectTimeout);
            state = State.CONNECT_SUCCESS;
            IConnectCallback callback = connectCallback;
            main(() -> callback.onConnectSuccess(g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            ICharacteristicCallback callback = writeCallbacks.remove(c);
            if (g != gatt || callback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                main(() -> callback.onSuccess(c));
            } else {
                main(() -> callback.onFailure(new BleException("写入失败, status " + status)));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            ICharacteristicCallback callback = notifyCallbacks.get(c.getUuid());
            if (g == gatt && callback != null) {
                main(() -> callback.onSuccess(c));
            }
        }
    };

    private ViseBluetooth() {
    }

    public static ViseBluetooth getInstance() {
        return INSTANCE;
    }

    /** Connects to the device at this address ("AA:BB:CC:DD:EE:FF", either case). */
    public void connectByMac(String mac, boolean autoConnect, IConnectCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = mac == null ? "" : mac.toUpperCase(Locale.US);
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            clear();
            main(() -> callback.onConnectFailure(new BleException("无法连接设备: " + mac)));
            return;
        }
        connect(new BluetoothLeDevice(adapter.getRemoteDevice(address)), autoConnect, callback);
    }

    public void connect(BluetoothLeDevice device, boolean autoConnect, IConnectCallback callback) {
        clear();
        connectCallback = callback;
        state = State.CONNECT_PROCESS;
        handler().postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
        BluetoothDevice d = device.getDevice();
        // The platform does not use the context argument of connectGatt.
        gatt = d.connectGatt(null, autoConnect, gattCallback);
    }

    public boolean isConnected() {
        return state == State.CONNECT_SUCCESS;
    }

    /** Writes the value; the callback hears whether the device acknowledged it. */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data, ICharacteristicCallback callback) {
        if (gatt == null || characteristic == null || state != State.CONNECT_SUCCESS) {
            main(() -> callback.onFailure(new BleException("设备未连接或没有该特征")));
            return;
        }
        // If a second write to the same characteristic comes before the first is acknowledged, it
        // replaces the first callback, which is then never called.
        writeCallbacks.put(characteristic, callback);
        characteristic.setValue(data);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!gatt.writeCharacteristic(characteristic) && writeCallbacks.remove(characteristic) != null) {
            main(() -> callback.onFailure(new BleException("写入失败")));
        }
    }

    /** Turns the characteristic's notifications (or indications) on or off on that connection. */
    public boolean setCharacteristicNotification(BluetoothGatt g, BluetoothGattCharacteristic characteristic, boolean enable, boolean isIndication) {
        if (g == null || characteristic == null || !g.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // This returns once the descriptor write is queued, and the result of that write never
        // reaches the caller.
        return g.writeDescriptor(descriptor);
    }

    /** Turns on the characteristic's notifications; the callback hears each value the device sends. */
    public boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, ICharacteristicCallback callback, boolean isIndication) {
        if (characteristic == null || !setCharacteristicNotification(gatt, characteristic, true, isIndication)) {
            main(() -> callback.onFailure(new BleException("无法开启通知")));
            return false;
        }
        notifyCallbacks.put(characteristic.getUuid(), callback);
        return true;
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Drops the connection and every pending callback. */
    public void clear() {
        BluetoothGatt g = gatt;
        reset();
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    private void failConnect(String description) {
        IConnectCallback callback = connectCallback;
        BluetoothGatt g = gatt;
        reset();
        if (g != null) {
            g.close();
        }
        main(() -> callback.onConnectFailure(new BleException(description)));
    }

    private void reset() {
        handler().removeCallbacksAndMessages(null);
        gatt = null;
        state = State.DISCONNECT;
        connectCallback = null;
        writeCallbacks.clear();
        notifyCallbacks.clear();
    }

    private void main(Runnable r) {
        handler().post(r);
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
