/*
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps needs Google Play
 * services, which this host lacks): told when SupportMapFragment.getMapAsync has a map.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
