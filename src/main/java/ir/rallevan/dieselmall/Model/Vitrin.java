/*
 * Holds a Gson-mapped reply with a list of Product entries under feeds, a list of Vitrin_ entries
 * under vitrin and a success string.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Vitrin {
    public List<Product> getFeed() {
        return feed;
    }

    public void setFeed(List<Product> feed) {
        this.feed = feed;
    }

    /**
     * The JSON key feeds fills feed, which starts empty, whereas vitrin starts null; a reply
     * missing both keys leaves feed empty but vitrin null.
     */
    @Expose
    @SerializedName("feeds")
    private List<Product> feed=new ArrayList<>();

    @Expose
    @SerializedName("vitrin")
    private List<Vitrin_> vitrin = null;

    public List<Vitrin_> getVitrin() {
        return vitrin;
    }

    public void setVitrin(List<Vitrin_> vitrin) {
        this.vitrin = vitrin;
    }

    @Expose
    @SerializedName("success")
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
