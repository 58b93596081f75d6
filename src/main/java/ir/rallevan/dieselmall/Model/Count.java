package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Number of the customer's approved comments of one kind.
 */
public class Count {
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("count")
    private int count;

    public String getDesc() {
        return desc;
    }

    public int getCount() {
        return count;
    }
}
