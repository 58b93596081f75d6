/*
 * Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps needs Google Play services,
 * which this host lacks): a camera move made by CameraUpdateFactory: the point to look at
 * (nothing is drawn, so no zoom is kept).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
