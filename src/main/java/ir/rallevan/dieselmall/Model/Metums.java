/*
 * Gson maps the meta reply into a success text and one Metum per item of the metum array.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with tag/value meta rows.
 */
public class Metums {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("metum")
    private List<Metum> metum;

    public String getSuccess() {
        return success;
    }

    public List<Metum> getMetum() {
        return metum;
    }
}
