/*
 * Gson fills one support ticket with its int id, subject, state, date, message and customer name.
 * Only the name can be replaced after parsing.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One support ticket.
 */
public class Ticket_ {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("subject")
    private String subject;
    /**
     * state is kept as a String, so compare it as text.
     */
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Mapped from the lower-case key c_name, unlike C_name in Customer; setCName is the only
     * setter.
     */
    @Expose
    @SerializedName("c_name")
    private String cName;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }
}
