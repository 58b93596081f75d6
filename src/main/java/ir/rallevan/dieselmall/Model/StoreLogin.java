/*
 * Holds the settings a store login reply returns, mapped field by field from JSON by Gson: a
 * success string, company name, minimum buy amount, an extra price with its name, the bennerurl
 * and benner strings, several int flags, a phone string, and ordering permission with its message.
 * Fields and accessors are interleaved, but Gson binds by field, so their position in the class
 * does not matter. Keys absent from the reply leave numbers at 0, booleans false and strings null.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreLogin {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("company")
    private String company;
    /**
     * Gson matches keys by exact case: minBuy matches its field name, but extprice and extname
     * fill extPrice and extName, and a reply using other casing leaves these at 0 or null.
     */
    @Expose
    @SerializedName("minBuy")
    private double minBuy;
    @Expose
    @SerializedName("extprice")
    private double extPrice;
    @Expose
    @SerializedName("extname")
    private String extName;

    public String getBennerurl() {
        return bennerurl;
    }

    public void setBennerurl(String bennerurl) {
        this.bennerurl = bennerurl;
    }

    public String getBenner() {
        return benner;
    }

    public void setBenner(String benner) {
        this.benner = benner;
    }
    @Expose
    @SerializedName("bennerurl")
    private String bennerurl;
    @Expose
    @SerializedName("benner")
    private String benner;
    /**
     * Kept as a raw int, as are moaref and mustReg; the meaning of each value is left to the
     * callers.
     */
    @Expose
    @SerializedName("showprice")
    private int showprice;

    public int getMoaref() {
        return moaref;
    }

    public void setMoaref(int moaref) {
        this.moaref = moaref;
    }

    @Expose
    @SerializedName("moaref")
    private int moaref;
    /**
     * The JSON key mustRegister fills the int mustReg, kept as is with no conversion to a boolean.
     */
    @Expose
    @SerializedName("mustRegister")
    private int mustReg;

    public int getMustReg() {
        return mustReg;
    }

    public void setMustReg(int mustReg) {
        this.mustReg = mustReg;
    }

    @Expose
    @SerializedName("tell")
    private String tell;

    public String getTell() {
        return tell;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public int getShowprice() {
        return showprice;
    }

    public void setShowprice(int showprice) {
        this.showprice = showprice;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public double getExtPrice() {
        return extPrice;
    }

    public void setExtPrice(double extPrice) {
        this.extPrice = extPrice;
    }
    @Expose
    @SerializedName("cat")
    private String cat;
    @Expose
    @SerializedName("canmanfi")
    private String canmanfi;


    public double getMinBuy() {
        return minBuy;
    }

    public void setMinBuy(double minBuy) {
        this.minBuy = minBuy;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHoloo() {
        return holoo;
    }

    public void setHoloo(String holoo) {
        this.holoo = holoo;
    }

    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("holoo")
    private String holoo;

    public String getCanmanfi() {
        return canmanfi;
    }

    public void setCanmanfi(String canmanfi) {
        this.canmanfi = canmanfi;
    }

    /**
     * Starts false, so a reply without the ordering key disallows ordering, the opposite of the
     * default in Shippings.
     */
    @Expose
    @SerializedName("ordering")
    private boolean ordering;

    public boolean isOrdering() {
        return ordering;
    }

    public void setOrdering(boolean ordering) {
        this.ordering = ordering;
    }

    public String getOrdering_mes() {
        // Returns "" for null without storing it, so the field itself stays null for any other
        // reader.
        if (ordering_mes==null) return "";
        return ordering_mes;
    }

    public void setOrdering_mes(String ordering_mes) {
        this.ordering_mes = ordering_mes;
    }

    @Expose
    @SerializedName("ordering_mes")
    private String ordering_mes;

}
