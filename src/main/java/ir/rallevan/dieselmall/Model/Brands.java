/*
 * Gson wrapper pairing a status string with the list of brands.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the brand list.
 */
public class Brands {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * getBrands returns null when the brands key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("brands")
    private List<Brand> brands;

    public String getSuccess() {
        return success;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
