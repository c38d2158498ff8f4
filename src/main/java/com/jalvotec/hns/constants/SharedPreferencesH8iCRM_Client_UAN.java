/*
 * Uses the same pattern over a separate private preferences file, H8_Client_UAN_sUB, so its keys
 * never mix with those of SharedPreferencesH8iCRM. init must run with a Context before any get or
 * put, since prefs_client_UAN and editor_UAN are null until then. Repeat init calls do nothing,
 * even with a different Context.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesH8iCRM_Client_UAN {
    // Declaring
    private static SharedPreferences prefs_client_UAN;
    private static SharedPreferences.Editor editor_UAN;
    public static final String PREF_NAME_UAN = "H8_Client_UAN_sUB";
    private static boolean isInit = false;

    public static void init(Context context) {
        if (!isInit) {
            prefs_client_UAN = context.getSharedPreferences(PREF_NAME_UAN, Context.MODE_PRIVATE);
            // A single editor serves every put. Each put commits straight away, so a value is on
            // disk once the call returns.
            editor_UAN = prefs_client_UAN.edit();
            isInit = true;
        }
    }

    public static void putBoolean(String key, boolean value) {
        editor_UAN.putBoolean(key, value);
        editor_UAN.commit();
    }

    public static void putString(String key, String value) {
        editor_UAN.putString(key, value);
        editor_UAN.commit();
    }

    public static void putLong(String key, long value) {
        editor_UAN.putLong(key, value);
        editor_UAN.commit();
    }

    public static void putInt(String key, int value) {
        editor_UAN.putInt(key, value);
        editor_UAN.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Getters return the default when the key is absent. If a key was stored with a different
        // type, SharedPreferences throws ClassCastException.
        return prefs_client_UAN.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defValue) {
        return prefs_client_UAN.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs_client_UAN.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs_client_UAN.getLong(key, defValue);
    }

    /**
     * Clears only this file; the H8_Subscriber data is untouched.
     */
    public static void RemoveAllData_UAN() {
        editor_UAN.clear().commit();
    }
}
