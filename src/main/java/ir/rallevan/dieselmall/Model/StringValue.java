/*
 * Holds two texts, val1 and val2, that come either from JSON or through the setters, so instances
 * can also be built in code.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pair of texts, used for delivery dates and times.
 */
public class StringValue {
    @Expose
    @SerializedName("val1")
    private String val1;
    @Expose
    @SerializedName("val2")
    private String val2;

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }
}
