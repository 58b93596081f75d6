/*
 * Gson fills one notice of the Notification list from the keys id, message and N_message, all kept
 * as Strings.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notice: message is its title, nMessage its body.
 */
public class Notif {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The JSON key N_message maps to the field nMessage and is read through getNMessage.
     */
    @Expose
    @SerializedName("N_message")
    private String nMessage;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNMessage() {
        return nMessage;
    }
}
