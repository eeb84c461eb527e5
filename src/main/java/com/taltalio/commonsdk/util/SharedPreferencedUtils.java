/*
 * Thin static wrappers over the app's default SharedPreferences. Every getter and setter goes
 * through getPreference, which looks the store up once and caches it in a static field that all
 * calls share. Setters write with commit, so the value is already stored when the call returns and
 * a getter called next sees it.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencedUtils {

    /**
     * Cached store. It is null until the first getPreference call; after that, the Context passed
     * to later calls is ignored.
     */
    public static SharedPreferences mPreference;

    /**
     * Lazy initialisation without synchronisation: two threads making the first call at the same
     * moment may both perform the lookup.
     */
    public static SharedPreferences getPreference(Context context) {
        if (mPreference == null) {
            mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return mPreference;
    }


    /**
     * 保存int类型到Preference
     */
    public static void setInteger(Context context, String key, int value) {
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is discarded here and in the other setters.
        getPreference(context).edit().putInt(key, value).commit();
    }

    /**
     * 从默认SharedPreferences 读取数据
     */
    public static int getInteger(Context context, String key, int defaultValue) {
        return getPreference(context).getInt(key, defaultValue);
    }

    /**
     * 从默认SharedPreferences 写入数据
     **/
    public static void setString(Context context, String key, String value) {
        getPreference(context).edit().putString(key, value).commit();

    }

    /**
     * 从默认SharedPreferences 读取数据
     **/
    public static String getString(Context context, String key) {
        // Returns null when the key has never been stored.
        return getPreference(context).getString(key, null);

    }

    /**
     * 从默认SharedPreferences 读取数据
     **/
    public static String getString(Context context, String key, String defaultValue) {
        return getPreference(context).getString(key, defaultValue);

    }

    /**
     * 从默认SharedPreferences读取BOOLEAN数值
     **/
    public static boolean getBoolean(Context context, String Key, boolean DEF) {
        return getPreference(context).getBoolean(Key, DEF);
    }

    /**
     * 从默认SharedPreferences写BOOLEAN数值
     **/
    public static void setBoolean(Context context, String Key, boolean value) {
        getPreference(context).edit().putBoolean(Key, value).commit();
    }

    /**
     * 保存float类型到Preference
     */
    public static void setFloat(Context context, String key, Float value) {
        // value must be non-null, because it is unboxed to a primitive float for putFloat.
        getPreference(context).edit().putFloat(key, value).commit();
    }

    /**
     * 从默认SharedPreferences读取Float数值
     **/
    public static Float getFloat(Context context, String Key, Float DEF) {
        // A null default becomes 0.0F, because getFloat needs a primitive; the float it returns is
        // boxed again for the caller.
        return getPreference(context).getFloat(Key, DEF != null ? DEF : 0.0F);
    }


    /**
     * 保存Long类型到Preference
     */
    public static void setLong(Context context, String key, Long value) {
        // value must be non-null, because it is unboxed to a primitive long; the same applies to
        // DEF in getLong.
        getPreference(context).edit().putLong(key, value).commit();
    }

    /**
     * 从默认SharedPreferences读取Long数值
     **/
    public static Long getLong(Context context, String Key, Long DEF) {
        return getPreference(context).getLong(Key, DEF);
    }

}
