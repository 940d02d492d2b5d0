// Stand-in for ViseBluetooth (com.vise.baseble, not served): bytes as lower-case hex text.
package com.vise.baseble.utils;

public final class HexUtil {

    private HexUtil() {
    }

    /** {0x3a, 0x20} gives "3a20"; null gives "". */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
