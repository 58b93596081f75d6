/*
 * Gson maps the history reply into a success text and one OrderHistory per item of the
 * order_history array.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the status history of one order.
 */
public class OrderHistoryResponse {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("order_history")
    private List<OrderHistory> order_history;

    public String getSuccess() {
        return success;
    }

    public List<OrderHistory> getOrder_history() {
        return order_history;
    }
}
