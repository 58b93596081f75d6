/*
 * Gson maps the level-1 category reply into a success text and a list of Catgoryone items read
 * from the key catgoryone.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the level-1 categories.
 */
public class KateOne {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("catgoryone")
    private List<Catgoryone> catgoryone;

    public String getSuccess() {
        return success;
    }

    public List<Catgoryone> getCatgoryone() {
        return catgoryone;
    }
}
