package com.selmetix.parking_space_map.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.application.MyApplication;

/**
 * All values live in one private prefs file named "config". Every setter commits before returning.
 */
public class SharedPreferenceUtils {

    private static final String FILENAME = "config";
    private static SharedPreferences.Editor editor;
    public static  Context context;

    public static Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * 得到初始化的SharedPreferences对象
     * @return SharedPreferences对象
     */
    public static SharedPreferences getSharedPreferences() {
        // MyApplication.getContext() must already be available when any method here is called.
        return getContext().getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
    }

    /**
     * 得到之前存储的布尔类型数据
     * @param key 存储时的键
     * @param b 默认值
     * @return 缓存的值
     */
    public static Boolean getBooleanData(String key, Boolean b) {
        SharedPreferences sp = getSharedPreferences();
        b = sp.getBoolean(key,b);
        return b;
    }


    /**
     * 存储布尔类型数据到本地
     * @param key 存的键
     * @param value 值
     */
    public static void setBooleanData(final String key,final Boolean value) {
        editor = getSharedPreferences().edit();
        editor.putBoolean(key,value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    /**
     * 得到之前存储的字符串类型数据
     * @param key 存储时的key
     * @param value 默认的数据
     * @return String 存储的值
     */
    public static String getStringData(String key, String value) {
        SharedPreferences sp = getSharedPreferences();
        value = sp.getString(key,value);
        return value;
    }

    /**
     * 存储字符串类型数据到本地
     * @param key
     * @param value
     */
    public static void setStringData(final String key,final String value) {
        editor = getSharedPreferences().edit();
        editor.putString(key,value);
        editor.commit();
    }


    /**
     * 存储 userInfo
     * @param value userInfo 的json串
     */
    public static void setUserInfoData (String value) {
        setStringData("userInfo", value);
    }

    /**
     * 存储 userInfo 对应值
     * @param key 键
     * @param value 值
     */
    public static void setUserInfoByKey(String key, String value) {
        // Writes the key at the top level of the prefs file, not inside the userInfo JSON. Use
        // editUserInfo to change a userInfo field.
        editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取 userInfo 对应数据
     * @param key
     * @return
     */
    public static String getUserInfoByKey(String key) {
        // Returns null when userInfo is absent, the key is missing, or its value is JSON null.
        String jsonStr = getStringData("userInfo", null);
        String objectStr = null;
        if (jsonStr != null) {
            JsonObject jsonObject = (new Gson()).fromJson(jsonStr, JsonObject.class);
            Log.i("test", "userInfo:" + jsonObject.toString());
            if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
                // getAsString expects a primitive value and may throw for objects or arrays.
                objectStr = jsonObject.get(key).getAsString();
            }
        }
        return objectStr;
    }

    /**
     *
     * @return userInfo
     */
    public static JsonObject getUserInfo() {
        String jsonStr = getStringData("userInfo", null);
        JsonObject jsonObject = null;
        if (jsonStr != null) {
            jsonObject = (new Gson()).fromJson(jsonStr, JsonObject.class);
        }
        return jsonObject;
    }

    /**
     * 修改 userInfo 某个数据
     * @param key
     * @param value
     */
    public static void editUserInfo(String key, String value) {
        // Does nothing when no userInfo is stored. Otherwise the key is set and the whole JSON is
        // rewritten.
        JsonObject jsonObject = getUserInfo();
        if (jsonObject != null) {
            if (jsonObject.has(key)) {
                jsonObject.remove(key);
            }
            jsonObject.addProperty(key, value);
            setUserInfoData(jsonObject.toString());
        }
    }

    /**
     * 获取int数据
     * @param key 存储时的key
     * @param value 默认的数据
     * @return int 类型数据
     */
    public static int getIntData(String key, int value) {
        SharedPreferences sp = getSharedPreferences();
        value = sp.getInt(key,value);
        return value;
    }


    /**
     * 存储int类型数据到本地
     * @param key 存的键
     * @param intData 值
     */
    public static void setIntData(final String key,final int intData) {
        editor = getSharedPreferences().edit();
        editor.putInt(key,intData);
        editor.commit();
    }

    /**
     * 获取long数据
     * @param key 存储时的key
     * @param value 默认的数据
     * @return long 类型数据
     */
    public static long getLongData(String key, long value) {
        SharedPreferences sp = getSharedPreferences();
        value = sp.getLong(key,value);
        return value;
    }



    /**
     * 存储long类型数据到本地
     * @param key 存的键
     * @param value 值
     */
    public static void setLongData(final String key,final long value) {
        editor = getSharedPreferences().edit();
        editor.putLong(key,value);
        editor.commit();
    }


    /**
     * 存储float类型数据到本地
     * @param key 存的键
     * @param value 值
     */
    public static void setFloatData(final String key,final float value) {
        editor = getSharedPreferences().edit();
        editor.putFloat(key,value);
        editor.commit();
    }

    /**
     * 获取float数据
     * @param key 存储时的key
     * @param value 默认的数据
     * @return float 类型数据
     */
    public static float getFloatData(String key, float value) {
        SharedPreferences sp = getSharedPreferences();
        value = sp.getFloat(key,value);
        return value;
    }
}
