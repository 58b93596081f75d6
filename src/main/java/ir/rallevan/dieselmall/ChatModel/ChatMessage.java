/*
 * Holds one message as the chat server sends it, parsed by Gson through the @SerializedName keys,
 * plus three flags kept only on the client. Unlike Chat, most fields have setters, so a message
 * can also be built or changed locally. chatid and adsender can be set but have no getter here,
 * while time and product_id can only be read.
 */
package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message; scroll, downloading and playing are set by the client.
 */
public class ChatMessage {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("chatid")
    private int chatid;
    @Expose
    @SerializedName("usender")
    private int usender;
    @Expose
    @SerializedName("adsender")
    private int adsender;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("attach")
    private String attach;
    /**
     * reply_id falls back to 0 when its key is absent, as do the other int fields chatid, usender,
     * adsender, product_id and seen.
     */
    @Expose
    @SerializedName("reply_id")
    private int reply_id;
    @Expose
    @SerializedName("replay_message")
    private String replay_message;
    @Expose
    @SerializedName("product_id")
    private int product_id;
    /**
     * liked and deleted default to false when absent, and both can be changed later through their
     * setters.
     */
    @Expose
    @SerializedName("liked")
    private boolean liked;
    /**
     * seen is an int rather than a boolean and can be rewritten through setSeen.
     */
    @Expose
    @SerializedName("seen")
    private int seen;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * date and time arrive as two separate strings; only date has a setter.
     */
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("deleted")
    private boolean deleted;
    private boolean scroll;
    private boolean downloading;
    private boolean playing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChatid(int chatid) {
        this.chatid = chatid;
    }

    public int getUsender() {
        return usender;
    }

    public void setUsender(int usender) {
        this.usender = usender;
    }

    public void setAdsender(int adsender) {
        this.adsender = adsender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getReply_id() {
        return reply_id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public String getReplay_message() {
        return replay_message;
    }

    public int getProduct_id() {
        return product_id;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getSeen() {
        return seen;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isScroll() {
        return scroll;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
