/*
 * Wraps a status reply; callers test the int status through isSucsess.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson status reply: an int status and a message text.
 */
public class Message {
    @Expose
    @SerializedName("sucsess")
    private int sucsess;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * True only when the status is exactly 200; a missing key leaves 0, which reads as failure.
     */
    public boolean isSucsess() {
        return sucsess == 200;
    }

    public int getSucsess() {
        return sucsess;
    }

    public String getMessage() {
        return message;
    }
}
