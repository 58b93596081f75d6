/*
 * Carries one message of a ticket, filled by Gson or assembled through its setters. Sender, date,
 * text, type and attach can be read, while id and ticketId have setters only, so they are written
 * but not read back through this class.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a ticket; type QUESTION is the customer's.
 */
public class Tickmessage {
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * ticketId is an int while id is a String, so each is set with its own type.
     */
    @Expose
    @SerializedName("ticketId")
    private int ticketId;
    @Expose
    @SerializedName("sender")
    private String sender;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Starts as an empty string, so a message whose JSON lacks the attach key gives "" rather than
     * null.
     */
    @Expose
    @SerializedName("attach")
    private String attach = "";

    public void setId(String id) {
        this.id = id;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
}
