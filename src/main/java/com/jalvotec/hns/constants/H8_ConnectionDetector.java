/*
 * Reports whether the device has an active network that is connected or still connecting, asking
 * the connectivity service afresh on each call.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class H8_ConnectionDetector {
    private Context _context;

    public H8_ConnectionDetector(Context context) {
        this._context = context;
    }

    // True when the active network is connected or connecting
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // No active network gives null, which counts as offline.
            return info != null && info.isConnectedOrConnecting();
        }
        return false;
    }
}
