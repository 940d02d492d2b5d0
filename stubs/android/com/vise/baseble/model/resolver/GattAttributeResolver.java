// Stand-in for ViseBluetooth (com.vise.baseble, not served): names of the standard GATT services and
// characteristics, looked up by their 16-bit number.
package com.vise.baseble.model.resolver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class GattAttributeResolver {

    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("1800", "Generic Access");
        NAMES.put("1801", "Generic Attribute");
        NAMES.put("180a", "Device Information");
        NAMES.put("180f", "Battery Service");
        NAMES.put("2a00", "Device Name");
        NAMES.put("2a19", "Battery Level");
        NAMES.put("2902", "Client Characteristic Configuration");
    }

    private GattAttributeResolver() {
    }

    /** The name of a UUID on the Bluetooth base UUID ("0000xxxx-0000-1000-8000-00805f9b34fb"), else the fallback. */
    public static String getAttributeName(String uuid, String fallback) {
        if (uuid == null || uuid.length() < 8 || !uuid.toLowerCase(Locale.US).endsWith("-0000-1000-8000-00805f9b34fb")) {
            return fallback;
        }
        String name = NAMES.get(uuid.substring(4, 8).toLowerCase(Locale.US));
        return name == null ? fallback : name;
    }
}
