/*
 * Gson fills one Chat from the chat server's JSON, key by key, into private fields that have no
 * setters, so nothing here changes them after parsing.
 */
package ir.rallevan.dieselmall.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat of the user, or one admin of the contact list.
 */
public class Chat {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("last")
    private String last;
    /**
     * seen is an int, not a boolean, and a missing key leaves it 0.
     */
    @Expose
    @SerializedName("seen")
    private int seen;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("admin")
    private String admin;
    /**
     * A missing deleted key leaves it false, and a missing string key leaves its field null, so
     * name, img, last and the other String getters can return null.
     */
    @Expose
    @SerializedName("deleted")
    private boolean deleted;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDate() {
        return date;
    }

    public String getLast() {
        return last;
    }

    public int getSeen() {
        return seen;
    }

    public String getType() {
        return type;
    }

    public String getAdmin() {
        return admin;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
