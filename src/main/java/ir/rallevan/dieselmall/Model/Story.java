/*
 * Gson fills one story with its int id, image, date, linked pid and seen flag. Setters for image,
 * date, pid and seen let the client change these after parsing.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One story; pid is the product it links to, 0 for none.
 */
public class Story {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("pid")
    private int pid;
    /**
     * seen stays false when the key is missing, and setSeen can change it locally.
     */
    @Expose
    @SerializedName("seen")
    private boolean seen;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPid() {
        return pid;
    }

    /**
     * Setting pid to 0 makes the story link to no product.
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean getSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
