/*
 * Gson maps one level-1 category from the server JSON; id and catname can be overwritten
 * afterwards, but img cannot.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One level-1 category.
 */
public class Catgoryone {
    /**
     * id is a String, so matching it against Catgorytwo.getCat needs equals rather than ==.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("catname")
    private String catname;
    @Expose
    @SerializedName("img")
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getImg() {
        return img;
    }
}
