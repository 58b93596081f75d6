/*
 * Gson fills one store with its id, names, bio, city, location, image, float score and disable
 * flag. Only the image can be replaced afterwards.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One seller store.
 */
public class Store {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("bio")
    private String bio;
    /**
     * city is text while location is an int; both are kept exactly as sent.
     */
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("location")
    private int location;
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("score")
    private float score;
    /**
     * disable stays false when the key is absent.
     */
    @Expose
    @SerializedName("disable")
    private boolean disable;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public int getLocation() {
        return location;
    }

    public String getImg() {
        return img;
    }

    /**
     * The only setter; it lets callers replace the parsed image value.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public float getScore() {
        return score;
    }

    public boolean isDisable() {
        return disable;
    }
}
