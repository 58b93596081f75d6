/*
 * Gson fills one status change of an order with its insert date and comment text, both Strings.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One status change of an order.
 */
public class OrderHistory {
    @Expose
    @SerializedName("insert_date")
    private String insert_date;
    @Expose
    @SerializedName("comment")
    private String comment;

    public String getInsert_date() {
        return insert_date;
    }

    public String getComment() {
        return comment;
    }
}
