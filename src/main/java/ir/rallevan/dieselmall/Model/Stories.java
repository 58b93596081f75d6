/*
 * Gson maps the story reply into a success text and one Story per item of the story array.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the stories.
 */
public class Stories {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("story")
    private List<Story> story;

    public String getSuccess() {
        return success;
    }

    public List<Story> getStory() {
        return story;
    }
}
