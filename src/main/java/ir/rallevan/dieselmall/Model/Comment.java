/*
 * Gson builds a tree of comments from the reply. Each Comment carries its author, text, date and
 * an int star value, and its own comments list holds child Comment objects of the same shape, so
 * replies can nest to any depth.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One product comment with its nested replies; cmid > 0 marks a reply.
 */
public class Comment {
    @Expose
    @SerializedName("cmid")
    private int cmid;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("cdate")
    private String cdate;
    @Expose
    @SerializedName("star")
    private int star;
    /**
     * Starts as an empty list, so a comment whose JSON lacks this key yields no replies instead of
     * null.
     */
    @Expose
    @SerializedName("comments")
    private List<Comment> comments = new ArrayList<>();

    public int getCmid() {
        return cmid;
    }

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public String getCdate() {
        return cdate;
    }

    public int getStar() {
        return star;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
