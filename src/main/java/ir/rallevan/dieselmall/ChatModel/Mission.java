/*
 * Reads a chat server reply down to just its status code and message.
 */
package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson status reply of the chat server.
 */
public class Mission {
    @Expose
    @SerializedName("suc")
    private int suc;
    @Expose
    @SerializedName("mes")
    private String mes;

    /**
     * True only when suc is exactly 200; any other value, including the 0 left by a missing key,
     * gives false.
     */
    public boolean Completed() {
        return suc == 200;
    }

    public int getSuc() {
        return suc;
    }

    public String getMes() {
        return mes;
    }
}
