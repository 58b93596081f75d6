/*
 * Gson fills one order line of OrderDetailes from the keys P_name, count and price.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an order.
 */
public class Ordetail {
    @Expose
    @SerializedName("P_name")
    private String pName;
    /**
     * count is a double, so a fractional value such as 1.5 parses without loss; no line total is
     * computed here.
     */
    @Expose
    @SerializedName("count")
    private double count;
    @Expose
    @SerializedName("price")
    private double price;

    public String getPName() {
        return pName;
    }

    public double getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }
}
