// Stand-in for blankj utilcode's old SPUtils (com.blankj.utilcode.utils, not served): one named
// SharedPreferences file.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** @return the value, or null when there is none */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
