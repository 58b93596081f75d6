/*
 * Stand-in for the Google Maps SDK's Polygon (play-services-maps needs Google Play services, which
 * this host lacks): a polygon added to the map.
 */
package com.google.android.gms.maps.model;

public final class Polygon {
}
