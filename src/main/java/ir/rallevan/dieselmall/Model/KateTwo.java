/*
 * Gson maps the level-2 category reply into a success text and a list of Catgorytwo items read
 * from the key catgorytwo.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the level-2 categories of one level-1 category.
 */
public class KateTwo {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("catgorytwo")
    private List<Catgorytwo> catgorytwo;

    public String getSuccess() {
        return success;
    }

    public List<Catgorytwo> getCatgorytwo() {
        return catgorytwo;
    }
}
