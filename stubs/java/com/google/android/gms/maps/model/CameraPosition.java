/*
 * Stand-in for the Google Maps SDK's CameraPosition (play-services-maps needs Google Play
 * services, which this host lacks): where the camera looks (the point under the screen centre).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
