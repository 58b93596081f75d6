/*
 * Gson data model for one showcase section of the home screen. Gson fills it from JSON whose keys
 * match the @SerializedName values, and the screen reads it back through the getters. Only the
 * list id, name and "all" value have setters; the type, image and the two lists are read-only once
 * parsed.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One showcase section of the home screen.
 */
public class Vitrin_ {
    @Expose
    @SerializedName("listid")
    private int listid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("all")
    private String all;
    /**
     * Starts as an empty string and not null, so code that reads the type of a section whose JSON
     * has no "type" key gets "" from getType().
     */
    @Expose
    @SerializedName("type")
    private String type = "";
    @Expose
    @SerializedName("img")
    private String img;
    /**
     * Both lists start empty. Gson creates this class through its no-argument constructor, so a
     * section without "products" or "slider" keys still returns an empty list. A key that is
     * present but explicitly null is still set to null.
     */
    @Expose
    @SerializedName("products")
    private List<Product> products = new ArrayList<>();
    @Expose
    @SerializedName("slider")
    private List<Slider> slider = new ArrayList<>();

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Slider> getSlider() {
        return slider;
    }
}
