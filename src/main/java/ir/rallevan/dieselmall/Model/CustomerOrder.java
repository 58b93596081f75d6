/*
 * Gson fills one order of the CustomerOrders list. The identifiers and date come as text, the
 * visitor appears by name and id, the money amounts come as doubles, and there are two state
 * texts.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of the customer; localed is the numeric state.
 */
public class CustomerOrder {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("v_name")
    private String v_name;
    @Expose
    @SerializedName("visitorid")
    private String visitorid;
    /**
     * price, off, extra and endprice are parsed separately; nothing here derives endprice from the
     * others, so it is used as the server sent it.
     */
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("off")
    private double off;
    @Expose
    @SerializedName("extra")
    private double extra;
    @Expose
    @SerializedName("endprice")
    private double endprice;
    /**
     * ordstate and localed both arrive as Strings, so compare them as text unless you parse them
     * first.
     */
    @Expose
    @SerializedName("ordstate")
    private String ordstate;
    @Expose
    @SerializedName("localed")
    private String localed;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getV_name() {
        return v_name;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public double getPrice() {
        return price;
    }

    public double getOff() {
        return off;
    }

    public double getExtra() {
        return extra;
    }

    public double getEndprice() {
        return endprice;
    }

    public String getOrdstate() {
        return ordstate;
    }

    public String getLocaled() {
        return localed;
    }
}
