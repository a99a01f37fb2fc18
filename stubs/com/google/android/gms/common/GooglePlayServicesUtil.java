/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {
    public static final int SERVICE_MISSING = 1;

    private GooglePlayServicesUtil() {
    }

    /** 0 when the Play services package is installed on the device. */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            // Only presence is checked; the real call also checks version.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are not available (" + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
