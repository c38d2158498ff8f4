/*
 * Wraps the system location service. canGetLocation picks the newest last-known fix from the
 * enabled GPS and network providers and keeps it. The coordinate getters read that kept fix, so
 * they must be called after it. When no position is found, a dialog can send the user to the
 * location settings.
 */
package com.jalvotec.hns.constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSTracker {
    private Context _context;
    private LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context) {
        this._context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // True when an enabled provider (GPS or network) has a position; that position is kept
    public boolean canGetLocation() {
        // Cleared first, so a fix from an earlier call is never reported after the providers are
        // turned off.
        location = null;
        try {
            for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    // Keeps whichever fix has the later timestamp, so a fresher network fix wins
                    // over an older GPS one.
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            // location permission not granted: no position
        }
        return location != null;
    }

    public double getLatitude() {
        // Returns 0 when no fix is kept, which cannot be told apart from a real zero coordinate.
        // Check canGetLocation first.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    // Asks the user to turn location on, and opens the location settings
    public void showSettingsAlert() {
        new AlertDialog.Builder(_context)
                .setTitle("Location settings")
                .setMessage("Your position is not available. Do you want to open the location settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        _context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
