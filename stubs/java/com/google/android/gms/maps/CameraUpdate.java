/*
 * Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps needs Google Play services,
 * which this host lacks): a camera move made by CameraUpdateFactory. A null zoom keeps the zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
