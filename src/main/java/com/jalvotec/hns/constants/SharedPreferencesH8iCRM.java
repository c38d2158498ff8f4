/*
 * Wraps one private SharedPreferences file, H8_Subscriber, behind static getters and setters. init
 * must be called with a Context before any other method, because prefs and editor stay null until
 * then. Later init calls are ignored. Each put writes one key and commits it at once.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesH8iCRM {
    // Declaring
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    public static final String PREF_NAME = "H8_Subscriber";
    private static boolean isInit = false;

    public static void init(Context context) {
        if (!isInit) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // One editor is kept and reused, so every put goes through it.
            editor = prefs.edit();
            isInit = true;
        }
    }

    public static void putBoolean(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread before returning.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * Clears every key in this file; the H8_Client_UAN_sUB preferences keep their own data.
     */
    public static void RemoveAllData() {
        editor.clear().commit();
    }
}
