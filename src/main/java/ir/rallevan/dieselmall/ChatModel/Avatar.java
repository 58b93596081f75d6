package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One avatar file name of the chat server; selected is set by the client.
 */
public class Avatar {
    @Expose
    @SerializedName("avatar")
    private String avatar;
    private boolean selected;

    public String getAvatar() {
        return avatar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
