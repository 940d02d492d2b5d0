// Stand-in for blankj utilcode's old StringUtils (com.blankj.utilcode.utils, not served).
package com.blankj.utilcode.utils;

public class StringUtils {

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().contentEquals(b);
    }
}
