/*
 * Stand-in for the Google Maps SDK's Polygon (play-services-maps needs Google Play services, which
 * this host lacks): a polygon on the map, holding the points it was added with.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
