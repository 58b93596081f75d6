/*
 * Gson maps one order's detail reply into a success text, the order lines as Ordetail items from
 * the key ordetail, and three texts for the whole order. The lines and header texts are read
 * independently, and nothing here totals the lines.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the lines and header texts of one order.
 */
public class OrderDetailes {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("ordetail")
    private List<Ordetail> ordetail;
    /**
     * date, tasvie and comment describe the order as a whole, not any single Ordetail line.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("tasvie")
    private String tasvie;
    @Expose
    @SerializedName("comment")
    private String comment;

    public String getSuccess() {
        return success;
    }

    public List<Ordetail> getOrdetail() {
        return ordetail;
    }

    public String getDate() {
        return date;
    }

    public String getTasvie() {
        return tasvie;
    }

    public String getComment() {
        return comment;
    }
}
