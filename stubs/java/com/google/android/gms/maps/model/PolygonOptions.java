/*
 * Stand-in for the Google Maps SDK's PolygonOptions (play-services-maps needs Google Play
 * services, which this host lacks): a polygon to add to the map; nothing is drawn, so its points
 * and colours are taken and not kept.
 */
package com.google.android.gms.maps.model;

public final class PolygonOptions {
    public PolygonOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }
}
