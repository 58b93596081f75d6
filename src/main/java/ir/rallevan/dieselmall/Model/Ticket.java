/*
 * Holds a Gson-mapped reply with a success string and a list of Ticket_ entries under the key
 * tickets.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ticket {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null until it is set or read from a reply that contains tickets.
     */
    @Expose
    @SerializedName("tickets")
    private List<Ticket_> tickets = null;

    public List<Ticket_> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket_> tickets) {
        this.tickets = tickets;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
