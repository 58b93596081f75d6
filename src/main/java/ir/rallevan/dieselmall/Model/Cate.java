/*
 * One Gson response that carries both category levels side by side as two flat lists, not as a
 * nested tree.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the level-1 and level-2 categories.
 */
public class Cate {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("catgoryone")
    private List<Catgoryone> catgoryone;
    /**
     * Each Catgorytwo names its parent through getCat, so the tree is rebuilt by matching those
     * values against Catgoryone ids.
     */
    @Expose
    @SerializedName("catgorytwo")
    private List<Catgorytwo> catgorytwo;

    public String getSuccess() {
        return success;
    }

    public List<Catgoryone> getCatgoryone() {
        return catgoryone;
    }

    public List<Catgorytwo> getCatgorytwo() {
        return catgorytwo;
    }
}
