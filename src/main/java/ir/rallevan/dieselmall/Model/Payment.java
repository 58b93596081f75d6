/*
 * Gson fills one payment method of Payments, including its merchant and login texts and its
 * online, active and wallet flags. The client then marks the chosen method through setSelected.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment method; selected is set by the client.
 */
public class Payment {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("payname")
    private String payname;
    @Expose
    @SerializedName("paytype")
    private String paytype;
    @Expose
    @SerializedName("comments")
    private String comments;
    @Expose
    @SerializedName("merchentid")
    private String merchentid;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("pass")
    private String pass;
    /**
     * isonline and active are ints even though their getters start with "is", so callers compare
     * the returned number rather than testing a boolean.
     */
    @Expose
    @SerializedName("isonline")
    private int isonline;
    @Expose
    @SerializedName("active")
    private int active;
    /**
     * wallet, unlike isonline and active, is a real boolean and stays false when the key is
     * missing.
     */
    @Expose
    @SerializedName("wallet")
    private boolean wallet;
    /**
     * Has no JSON annotation, so it starts false after parsing and changes only through
     * setSelected.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getPayname() {
        return payname;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getComments() {
        return comments;
    }

    public String getMerchentid() {
        return merchentid;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public int isIsonline() {
        return isonline;
    }

    public int isActive() {
        return active;
    }

    public boolean Iswallet() {
        return wallet;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
