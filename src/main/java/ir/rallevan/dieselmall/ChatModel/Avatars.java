package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the chat server with the avatar catalogue.
 */
public class Avatars {
    @Expose
    @SerializedName("suc")
    private int suc;
    @Expose
    @SerializedName("avatars")
    private List<Avatar> avatars;

    public int getSuc() {
        return suc;
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }
}
