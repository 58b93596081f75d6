/*
 * Gson maps the payment reply into a success text and one Payment per item of the payment array.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the payment methods.
 */
public class Payments {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("payment")
    private List<Payment> payment;

    public String getSuccess() {
        return success;
    }

    public List<Payment> getPayment() {
        return payment;
    }
}
