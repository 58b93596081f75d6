/*
 * Gson maps one brand's id, name and image path from the server JSON; there are no setters.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One brand.
 */
public class Brand {
    /**
     * id is an int here, while category ids are Strings.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("img")
    private String img;

    public int getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getImg() {
        return img;
    }
}
