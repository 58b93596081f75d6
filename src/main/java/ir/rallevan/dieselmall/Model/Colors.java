/*
 * Gson maps the colour list reply into this object, with a success text and one Color per JSON
 * array item.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the colour list.
 */
public class Colors {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * There is no initial list, so this is null when the reply has no colors key.
     */
    @Expose
    @SerializedName("colors")
    private List<Color> colors;

    public String getSuccess() {
        return success;
    }

    public List<Color> getColors() {
        return colors;
    }
}
