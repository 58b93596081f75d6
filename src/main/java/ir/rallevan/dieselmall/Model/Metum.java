/*
 * Holds one tag/value pair of strings, used as list items by Metums, Slider and
 * ShopKepperProductResponse.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tag/value meta row.
 */
public class Metum {
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("value")
    private String value;

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }
}
