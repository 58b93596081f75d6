/*
 * Gson maps the lat and lng keys into one polygon corner as doubles.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One corner of a shipping area polygon.
 */
public class AreaPoint {
    /**
     * A missing key leaves the coordinate at 0.0.
     */
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
