/*
 * Gson fills two independent texts from the keys message and message1. There is no status field,
 * so success cannot be read from this object.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply with two message texts.
 */
public class Message1 {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("message1")
    private String message1;

    public String getMessage() {
        return message;
    }

    public String getMessage1() {
        return message1;
    }
}
