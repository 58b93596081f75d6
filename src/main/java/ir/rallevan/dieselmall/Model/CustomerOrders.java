/*
 * Gson maps the order list reply into a success text and one CustomerOrder per array item.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the customer's orders.
 */
public class CustomerOrders {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * There is no initial value, so this is null when the reply has no orders key.
     */
    @Expose
    @SerializedName("orders")
    private List<CustomerOrder> orders;

    public String getSuccess() {
        return success;
    }

    public List<CustomerOrder> getOrders() {
        return orders;
    }
}
