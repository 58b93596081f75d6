/*
 * Holds one shipping option as mapped from JSON by Gson: its price, a free amount, flags for
 * whether a date and time or a map location must be chosen, a rest_time value, lists of area
 * points, dates and times, and strings for cities and required fields. No constructor is declared,
 * so Gson uses the implicit one and the initializers run first. Keys missing from the JSON keep
 * those values, leaving the three lists empty rather than null and free and rest_time at 0.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Shipping {
    @Expose
    @SerializedName("cityname")
    private String cityname;
    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Expose
    @SerializedName("price")
    private double price;
    /**
     * JSON key must_select_date_time fills must_date_time, and must_select_in_map fills
     * must_in_map; a missing key leaves false.
     */
    @Expose
    @SerializedName("must_select_date_time")
    private boolean must_date_time;
    @Expose
    @SerializedName("must_select_in_map")
    private boolean must_in_map;
    @Expose
    @SerializedName("rest_time")
    private float rest_time=0;

    /**
     * Area points come from the JSON key area; an explicit JSON null replaces the empty list with
     * null, so the empty default only covers an absent key.
     */
    @Expose
    @SerializedName("area")
    private List<AreaPoint> areaPoints=new ArrayList<>();

    @Expose
    @SerializedName("dates")
    private List<StringValue> dates=new ArrayList<>();
    @Expose
    @SerializedName("times")
    private List<StringValue> times=new ArrayList<>();
    @Expose
    @SerializedName("free")
    private double free=0;

    @Expose
    @SerializedName("cities")
    private String cities;

    @Expose
    @SerializedName("require_fields")
    private String require_fields;

    public float getRest_time() {
        return rest_time;
    }

    public void setRest_time(float rest_time) {
        this.rest_time = rest_time;
    }

    public boolean isMust_date_time() {
        return must_date_time;
    }

    public void setMust_date_time(boolean must_date_time) {
        this.must_date_time = must_date_time;
    }

    public List<AreaPoint> getAreaPoints() {
        return areaPoints;
    }

    public List<StringValue> getDates() {
        return dates;
    }

    public void setDates(List<StringValue> dates) {
        this.dates = dates;
    }

    public List<StringValue> getTimes() {
        return times;
    }

    public void setTimes(List<StringValue> times) {
        this.times = times;
    }

    public void setAreaPoints(List<AreaPoint> areaPoints) {
        this.areaPoints = areaPoints;
    }

    public boolean isMust_in_map() {
        return must_in_map;
    }

    public void setMust_in_map(boolean must_in_map) {
        this.must_in_map = must_in_map;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFree() {
        return free;
    }

    public void setFree(double free) {
        this.free = free;
    }

    /**
     * Returns "" instead of null and stores it, so the string can be used directly;
     * getRequire_fields follows the same rule.
     */
    public String getCities() {
        if (cities==null) cities="";
        return cities;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public String getRequire_fields() {
        if (require_fields==null) require_fields="";
        return require_fields;
    }

    public void setRequire_fields(String require_fields) {
        this.require_fields = require_fields;
    }
}
