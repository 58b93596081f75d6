/*
 * Holds a Gson-mapped reply with a list of Tickmessage entries under tickmessages and a success
 * string.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class TickMessages {

    /**
     * Stays null when the reply lacks the tickmessages key, so callers should check it before
     * iterating.
     */
    @Expose
    @SerializedName("tickmessages")
    private List<Tickmessage> tickmessages = null;
    @Expose
    @SerializedName("success")
    private String success;

    public List<Tickmessage> getTickmessages() {
        return tickmessages;
    }

    public void setTickmessages(List<Tickmessage> tickmessages) {
        this.tickmessages = tickmessages;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
