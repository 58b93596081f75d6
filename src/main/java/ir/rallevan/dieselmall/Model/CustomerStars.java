/*
 * Gson reads the score reply into an int status under the key sucsess, a float score and a list of
 * Count rows.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the customer's comment score; the status is an int.
 */
public class CustomerStars {
    @Expose
    @SerializedName("sucsess")
    private int sucsess;
    @Expose
    @SerializedName("score")
    private float score;
    @Expose
    @SerializedName("counts")
    private List<Count> counts;

    public int getSucsess() {
        return sucsess;
    }

    public float getScore() {
        return score;
    }

    /**
     * The only setter here; it lets callers replace the parsed score.
     */
    public void setScore(float score) {
        this.score = score;
    }

    public List<Count> getCounts() {
        return counts;
    }
}
