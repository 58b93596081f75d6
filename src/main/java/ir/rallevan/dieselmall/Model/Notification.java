/*
 * Gson maps the notice reply into a success text and one Notif per item of the notifs array.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the notices.
 */
public class Notification {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("notifs")
    private List<Notif> notifs;

    public String getSuccess() {
        return success;
    }

    public List<Notif> getNotifs() {
        return notifs;
    }
}
