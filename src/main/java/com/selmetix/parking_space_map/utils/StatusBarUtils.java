/*
 * Sets the window's status bar colour on Android 5.0 and later, either to the theme's
 * colorPrimaryDark or to transparent; on older versions it changes nothing.
 */
package com.selmetix.parking_space_map.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

/**
 * Colours the status bar: the theme's primary colour, or transparent.
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = Color.TRANSPARENT;
            if (useThemeStatusBarColor) {
                TypedValue value = new TypedValue();
                // Passing true resolves references, so value.data holds the colour itself rather
                // than a resource id.
                activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
                color = value.data;
            }
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
