/*
 * Logging and toast helpers, plus two converters that turn a wrapped millisecond timestamp string
 * into a formatted date.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalvotec.hns.R;

import java.text.SimpleDateFormat;

public class ShowLogToast {
    //Show Log
    public static void ShowLog(String msg) {

        Log.d(ConstantsH8.TAG, msg);
    }

    //Show Customize Log
    public static void ShowLog(String TAG, String msg) {

        Log.d(TAG, msg);
    }

    //Show Log With APP Name
    public static void ShowLog(Context context, String msg) {
        // Looks up the app_name string resource on every call.
        String TAG = context.getResources().getString(R.string.app_name);

        Log.d(TAG, msg);
    }

    //Show Toast Message
    public static void ShowToast(Context context, String msg, int show_time) {
        // 0 chooses Toast.LENGTH_SHORT; every other value, negatives included, chooses
        // LENGTH_LONG.
        if (show_time == 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    //Get Date
    public static String getDate(String Value, String CurrentTime) {
        // Drops the first six and last two characters and parses the rest as epoch milliseconds;
        // "/Date(86400000)/" yields "86400000". Shorter input or non-digit text throws. The date
        // is formatted in the device's default time zone, and CurrentTime is appended after a
        // space.
        String YourDate = Value.substring(6, Value.length() - 2);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(Long.parseLong(YourDate));
        String result = currentDateandTime + " " + CurrentTime;
        return result;
    }

    //Get Date
    public static String getDate(String Value) {
        String currentDateandTime = "";
        // A null value or the literal text "null" returns an empty string instead of throwing.
        if (Value != null&&!Value.equals("null")) {
            String YourDate = Value.substring(6, Value.length() - 2);
            // hh together with a gives a 12-hour clock with an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
            currentDateandTime = sdf.format(Long.parseLong(YourDate));
        }
        return currentDateandTime;
    }
}
