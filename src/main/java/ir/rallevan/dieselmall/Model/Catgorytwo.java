/*
 * Gson maps one level-2 category from the server JSON, including its parent's id and cat1name;
 * only cat1name has a setter.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One level-2 category; cat is the id of its level-1 category.
 */
public class Catgorytwo {
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * cat and Catgoryone.getId are both Strings, so compare them with equals; == compares
     * references and can fail for equal text.
     */
    @Expose
    @SerializedName("cat")
    private String cat;
    @Expose
    @SerializedName("cat1name")
    private String cat1name;
    @Expose
    @SerializedName("img")
    private String img;

    public String getId() {
        return id;
    }

    public String getCat() {
        return cat;
    }

    public String getCat1name() {
        return cat1name;
    }

    public void setCat1name(String cat1name) {
        this.cat1name = cat1name;
    }

    public String getImg() {
        return img;
    }
}
