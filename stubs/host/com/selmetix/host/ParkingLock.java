// The parking lock, played through Robolectric's Bluetooth shadows: a BLE peripheral at one address with
// the lock's characteristics f1f1 (commands), f1f2 (its replies, as notifications) and f2f1 (AT settings).
// It answers the app's commands from its own state: the barrier up or down, the battery level, the
// password and whether the password is asked for (type B) or not (type A, as it leaves the factory).
//   AT+PWD[p]   opens a session when p is the password     AT+PWDM[p]  sets the password
//   AT+TYPE[A|B] turns the password check off or on         : 21 ;  state -> ": B0 ;" down, ": B1 ;" up
//   : 11 ;  raise -> ": AA ;"    : 12 ;  lower -> ": AB ;"   : 31 ;  battery -> ": C<percent as one byte> ;"
// With the check on, only AT+PWD is heard until the right password opens a session. Replies go out only
// while the app has the notifications of f1f2 turned on.
package com.selmetix.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public final class ParkingLock {

    /** How long the barrier takes to move, and the lock to answer a query. */
    static final long MOVE_MS = 500;
    static final long ANSWER_MS = 50;

    private static final Pattern AT = Pattern.compile("AT\\+(PWDM|PWD|TYPE)\\[(.*)]");

    public final String address;
    public boolean up;
    public int battery;
    public String password = "123456";
    public boolean passwordOn;

    private boolean session;
    private boolean notifying;

    private ParkingLock(String address, boolean up, int battery) {
        this.address = address;
        this.up = up;
        this.battery = battery;
    }

    /** Puts a factory-new lock (no password check) in range of the phone, at that address ("AA:BB:..."). */
    public static ParkingLock inRange(String address, boolean up, int battery) {
        ParkingLock lock = new ParkingLock(address, up, battery);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setGattConnectionInterceptor(lock::accept);
        return lock;
    }

    /** A phone connects: the lock offers its services and comes up a moment later. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt radio = shadowOf(gatt);
        BluetoothGattService commands = service("f1f0");
        BluetoothGattCharacteristic command = characteristic(commands, "f1f1", BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic reply = characteristic(commands, "f1f2", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        reply.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService settings = service("f2f0");
        characteristic(settings, "f2f1", BluetoothGattCharacteristic.PROPERTY_WRITE);
        radio.addDiscoverableService(commands);
        radio.addDiscoverableService(settings);
        radio.allowCharacteristicNotification(reply);

        BluetoothGattCallback phone = radio.getGattCallback();
        radio.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    session = false;
                    notifying = false;
                }
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                notifying = !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                String text = new String(c.getValue(), StandardCharsets.US_ASCII);
                phone.onCharacteristicWrite(g, c, status);
                hear(text, bytes -> {
                    if (notifying && radio.isConnected()) {
                        reply.setValue(bytes);
                        phone.onCharacteristicChanged(g, reply, bytes);
                    }
                });
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> radio.notifyConnection(address), ANSWER_MS);
    }

    private interface Sender {
        void send(byte[] reply);
    }

    private void hear(String text, Sender out) {
        Matcher at = AT.matcher(text);
        if (at.matches()) {
            String key = at.group(1);
            String value = at.group(2);
            if ("PWD".equals(key)) {
                session = value.equals(password);
            } else if (!passwordOn || session) {
                if ("PWDM".equals(key)) {
                    password = value;
                } else if ("A".equals(value) || "B".equals(value)) {
                    passwordOn = "B".equals(value);
                }
            }
            return;
        }
        if (passwordOn && !session) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        switch (text) {
            case ": 21 ;":
                main.postDelayed(() -> out.send(frame(up ? "B1" : "B0")), ANSWER_MS);
                break;
            case ": 31 ;":
                main.postDelayed(() -> out.send(new byte[]{':', ' ', 'C', (byte) battery, ' ', ';'}), ANSWER_MS);
                break;
            case ": 11 ;":
            case ": 12 ;":
                boolean raise = text.equals(": 11 ;");
                main.postDelayed(() -> {
                    up = raise;
                    out.send(frame(raise ? "AA" : "AB"));
                }, MOVE_MS);
                break;
            default:
                break;
        }
    }

    private static byte[] frame(String code) {
        return (": " + code + " ;").getBytes(StandardCharsets.US_ASCII);
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    private static BluetoothGattService service(String shortId) {
        return new BluetoothGattService(uuid(shortId), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String shortId, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(shortId), properties,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(c);
        return c;
    }
}
