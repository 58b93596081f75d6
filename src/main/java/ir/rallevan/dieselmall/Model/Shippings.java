/*
 * Holds a JSON reply, mapped by Gson, that lists Shipping options together with order-wide
 * settings: date-time and map flags, a message, an extra amount, and whether ordering is allowed
 * along with its message.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shippings {
    /**
     * The keys must_select_in_map and must_select_date_time are the same ones Shipping reads per
     * option, mapped here to shorter field names.
     */
    @Expose
    @SerializedName("must_select_in_map")
    private boolean must_in_map;
    @Expose
    @SerializedName("must_select_date_time")
    private boolean must_date_time;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("extra")
    private double extra;
    /**
     * Starts true, so a reply without the ordering key leaves ordering allowed and only an
     * explicit false turns it off; the ordering field in StoreLogin starts false instead.
     */
    @Expose
    @SerializedName("ordering")
    private boolean ordering=true;

    public boolean isMust_in_map() {
        return must_in_map;
    }

    public void setMust_in_map(boolean must_in_map) {
        this.must_in_map = must_in_map;
    }

    @Expose
    @SerializedName("ordering_mes")
    private String ordering_mes;

    public boolean isMust_date_time() {
        return must_date_time;
    }

    public void setMust_date_time(boolean must_date_time) {
        this.must_date_time = must_date_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getExtra() {
        return extra;
    }

    public void setExtra(double extra) {
        this.extra = extra;
    }

    /**
     * Stays null when the reply has no shipping key, unlike the lists in Shipping, which start
     * empty.
     */
    @Expose
    @SerializedName("shipping")
    private List<Shipping> shipping = null;

    public List<Shipping> getShipping() {
        return shipping;
    }

    public void setShipping(List<Shipping> shipping) {
        this.shipping = shipping;
    }

    public boolean isOrdering() {
        return ordering;
    }

    public void setOrdering(boolean ordering) {
        this.ordering = ordering;
    }

    public String getOrdering_mes() {
        return ordering_mes;
    }

    public void setOrdering_mes(String ordering_mes) {
        this.ordering_mes = ordering_mes;
    }
}
