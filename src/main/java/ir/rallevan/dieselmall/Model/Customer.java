/*
 * Gson maps the profile reply into this flat, read-only object: a success text plus the customer's
 * name, contact and address data, image, and visit and order dates. There are no setters, so every
 * value stays as parsed.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response with the customer's profile.
 */
public class Customer {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Backed by the JSON key C_name; the Java field drops the underscore, so it is read through
     * getCName.
     */
    @Expose
    @SerializedName("C_name")
    private String cName;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * black, moaref, sex, city and omkhor arrive as ints and stay 0 when their key is missing, so
     * a real 0 cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("black")
    private int black;
    @Expose
    @SerializedName("moaref")
    private int moaref;
    @Expose
    @SerializedName("sex")
    private int sex;
    @Expose
    @SerializedName("city")
    private int city;
    /**
     * postal and birthdate are kept as Strings, so any leading zeros or separators stay exactly as
     * sent.
     */
    @Expose
    @SerializedName("postal")
    private String postal;
    @Expose
    @SerializedName("birthdate")
    private String birthdate;
    @Expose
    @SerializedName("omkhor")
    private int omkhor;
    @Expose
    @SerializedName("lastVisit")
    private String lastVisit;
    @Expose
    @SerializedName("lastOrder")
    private String lastOrder;
    /**
     * Mapped from the key C_acc and read through getCAcc.
     */
    @Expose
    @SerializedName("C_acc")
    private String cAcc;
    @Expose
    @SerializedName("img")
    private String img;

    public String getSuccess() {
        return success;
    }

    public String getCName() {
        return cName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public int getBlack() {
        return black;
    }

    public int getMoaref() {
        return moaref;
    }

    public int getSex() {
        return sex;
    }

    public int getCity() {
        return city;
    }

    public String getPostal() {
        return postal;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public int getOmkhor() {
        return omkhor;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public String getCAcc() {
        return cAcc;
    }

    public String getImg() {
        return img;
    }
}
