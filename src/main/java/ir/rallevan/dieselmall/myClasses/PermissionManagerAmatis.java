/*
 * Checks fine location permission for an activity and, when asked to, requests fine and coarse
 * location together under one request code.
 */
package ir.rallevan.dieselmall.myClasses;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionManagerAmatis {
    private static final int LOCATION_REQUEST_CODE = 1001;

    public static boolean HaveLocationPermission(Activity activity, boolean request) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return true;

        if (request)
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        // False is returned even after a request, because the user's answer arrives later through
        // the activity's permission result callback. A grant of coarse location alone still counts
        // as missing here.
        return false;
    }
}
