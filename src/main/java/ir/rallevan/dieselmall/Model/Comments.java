/*
 * Gson wraps the product's comment list here; each Comment in it may hold its own nested replies.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with a product's comments.
 */
public class Comments {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Unlike Comment.comments, this has no initial value, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("comments")
    private List<Comment> comments;

    public String getSuccess() {
        return success;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
