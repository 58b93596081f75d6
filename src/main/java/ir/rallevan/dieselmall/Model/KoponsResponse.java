/*
 * Gson maps the coupon reply into a success text and one Kopons per item of the kopons array.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the customer's discount coupons.
 */
public class KoponsResponse {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the reply has no kopons key, because no initial list is set.
     */
    @Expose
    @SerializedName("kopons")
    private List<Kopons> kopons;

    public String getSuccess() {
        return success;
    }

    public List<Kopons> getKopons() {
        return kopons;
    }
}
