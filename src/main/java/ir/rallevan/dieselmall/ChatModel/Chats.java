/*
 * Gson wrapper pairing a list of Chat objects with a status code and a message.
 */
package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the chat server with a chat list.
 */
public class Chats {
    /**
     * suc is the numeric status; elsewhere in this code 200 is the value treated as success, as in
     * Mission.Completed.
     */
    @Expose
    @SerializedName("suc")
    private int suc;
    @Expose
    @SerializedName("mes")
    private String mes;
    @Expose
    @SerializedName("chats")
    private List<Chat> chats;

    public int getSuc() {
        return suc;
    }

    public String getMes() {
        return mes;
    }

    public List<Chat> getChats() {
        return chats;
    }
}
