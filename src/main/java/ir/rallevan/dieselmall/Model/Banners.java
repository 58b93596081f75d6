/*
 * Gson wrapper pairing a status string with the list of banners.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the home banners.
 */
public class Banners {
    /**
     * success is a String, so a status check has to compare text, not numbers.
     */
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("banner")
    private List<Banner> banner;

    public String getSuccess() {
        return success;
    }

    public List<Banner> getBanner() {
        return banner;
    }
}
