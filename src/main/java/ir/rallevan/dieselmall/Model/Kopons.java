/*
 * Gson fills one coupon of KoponsResponse. Every field is kept as a String, including off, maxoff,
 * uses and expire, so any arithmetic or date comparison needs the caller to parse them first.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One discount coupon of the customer.
 */
public class Kopons {
    @Expose
    @SerializedName("kopon")
    private String kopon;
    @Expose
    @SerializedName("off")
    private String off;
    /**
     * type is stored as sent; nothing here decides how off and maxoff apply for a given type.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("maxoff")
    private String maxoff;
    @Expose
    @SerializedName("expire")
    private String expire;
    @Expose
    @SerializedName("uses")
    private String uses;

    public String getKopon() {
        return kopon;
    }

    public String getOff() {
        return off;
    }

    public String getType() {
        return type;
    }

    public String getMaxoff() {
        return maxoff;
    }

    public String getExpire() {
        return expire;
    }

    public String getUses() {
        return uses;
    }
}
