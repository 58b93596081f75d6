package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the chat server with the messages of one chat.
 */
public class ChatMessages {
    @Expose
    @SerializedName("suc")
    private int suc;
    @Expose
    @SerializedName("mes")
    private String mes;
    @Expose
    @SerializedName("chatmes")
    private List<ChatMessage> chatmes;

    public int getSuc() {
        return suc;
    }

    public String getMes() {
        return mes;
    }

    public List<ChatMessage> getChatmes() {
        return chatmes;
    }
}
