/*
 * Gson maps one banner's id and image path from the server JSON.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One home banner.
 */
public class Banner {
    /**
     * id falls back to 0 and img to null when their keys are missing.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("img")
    private String img;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
