/*
 * Registers itself with the system LocationManager for updates from the network and GPS providers
 * as soon as it is constructed, provided location permission is held and each provider is enabled.
 * isGPSOn repeats the permission check and reports whether the GPS provider is enabled.
 * onLocationChanged discards the locations it receives. The static distance helper computes a
 * great-circle distance in statute miles between two latitude/longitude pairs with the spherical
 * law of cosines.
 */
package ir.rallevan.dieselmall.myClasses;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

public class LocationManagerAmatis implements LocationListener {
    /**
     * These are the minimum time (milliseconds) and distance (metres) between updates, passed to
     * requestLocationUpdates.
     */
    public static int LOCATION_REQUEST_TIME = 10_000; //10Sec == 10*1000
    public static int LOCATION_REQUEST_DISTANCE = 10; //10Meter

    /**
     * mContext has to be an Activity, because the permission calls cast it to one.
     */
    Context mContext;

    public LocationManagerAmatis(Context mContext) {
        this.mContext = mContext;
        PrepareLocation();
    }

    /*LOCATION*/
    LocationManager locationManager;

    private void PrepareLocation() {
        // Without permission nothing is requested, and the listener stays unregistered.
        if (!PermissionManagerAmatis.HaveLocationPermission((Activity) mContext, true))
            return;

        requestLocation();
    }

    private void requestLocation() {
        if (locationManager == null)
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Each enabled provider registers this listener separately. The explicit
        // ACCESS_FINE_LOCATION check guards the SecurityException that requestLocationUpdates
        // throws without permission.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_REQUEST_TIME, LOCATION_REQUEST_DISTANCE, this);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_REQUEST_TIME, LOCATION_REQUEST_DISTANCE, this);
        }
    }

    public boolean isGPSOn() {
        if (!PermissionManagerAmatis.HaveLocationPermission((Activity) mContext, true))
            return false;

        if (locationManager == null)
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;
        else
            return false;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // The value is clamped to [-1, 1] because rounding can push the cosine slightly past 1 for
        // identical points, and acos would then return NaN.
        dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
        dist = rad2deg(dist);
        // Multiplies degrees of arc by 60 nautical miles per degree and 1.1515 statute miles per
        // nautical mile, so one degree comes to about 69.09 miles.
        dist = dist * 60 * 1.1515;

        return (dist);
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}
