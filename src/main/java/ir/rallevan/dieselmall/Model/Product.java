/*
 * Holds one product record exchanged as JSON through Gson, each field bound to the key in its
 * @SerializedName, so the JSON key's spelling, not the Java name, decides where a value lands. The
 * full constructor takes explicit arguments, while the empty one sets fixed defaults. Gson builds
 * objects through the empty one, so keys absent from the JSON keep those defaults. Int flags are
 * read back as booleans, and two string getters turn null into an empty string.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose
    @SerializedName("id")
    private  String id;
    @Expose
    @SerializedName("P_name")
    private String pName;
    @Expose
    @SerializedName("Price")
    private double price;
    @Expose
    @SerializedName("box")
    private int box=0;
    @Expose
    @SerializedName("vahed")
    private String vahed="";
    /**
     * Read from JSON key Price2; the full constructor stores its orgPrice argument here and the
     * empty one sets 0.
     */
    @Expose
    @SerializedName("Price2")
    private double price2=2000;
    @Expose
    @SerializedName("title")
    private String title="";
    @Expose
    @SerializedName("loc")
    private String loc="";
    @Expose
    @SerializedName("click")
    private String click="";
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("off")
    private float off;
    /**
     * Boxed Float, unlike off, so it can hold null from an explicit JSON null or from a null stack
     * argument.
     */
    @Expose
    @SerializedName("Stack")
    private Float Stack;
    @Expose
    @SerializedName("cates")
    private String categories;
    @Expose
    @SerializedName("cat1")
    private String cat1;
    @Expose
    @SerializedName("cat2")
    private String cat2;
    /**
     * JSON keys maxo and mino fill max and min.
     */
    @Expose
    @SerializedName("maxo")
    private int max;
    @Expose
    @SerializedName("mino")
    private int min;
    @Expose
    @SerializedName("up")
    private int up;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("P_Code")
    private String pCode;
    @Expose
    @SerializedName("P_comment")
    private String P_comment;
    /**
     * Raw ints from JSON; isVisible and isDisable treat only the exact value 1 as true.
     */
    @Expose
    @SerializedName("visible")
    private int visible;
    @Expose
    @SerializedName("disable")
    private int disable;
    @Expose
    @SerializedName("p_views")
    private int p_views;
    @Expose
    @SerializedName("p_orders")
    private int p_orders;

    /**
     * Argument order differs from field order: orgPrice goes to price2, p_type to type, pViews and
     * pOrders to p_views and p_orders, and p_box to box. Fields it does not take keep their
     * initial values, so title, loc, click and vahed stay "", categories and P_comment stay null,
     * and visible and disable stay 0, making isVisible false.
     */
    public Product(String id, String pName, double price, double orgPrice, String img, float off, Float stack, String cat1, String cat2, int max, int min, int up, int p_type, String pCode, int pViews, int pOrders,int p_box) {
        this.id = id;
        this.pName = pName;
        this.price = price;
        this.price2 = orgPrice;
        this.img = img;
        this.off = off;
        this.Stack = stack;
        this.cat1 = cat1;
        this.cat2 = cat2;
        this.max = max;
        this.min = min;
        this.up = up;
        this.type = p_type;
        this.pCode = pCode;
        this.p_views = pViews;
        this.p_orders = pOrders;
        this.box = p_box;
    }

    /**
     * Defaults: id, cat1 and cat2 become the string "0", max, min and up become 1, Stack becomes
     * 0f rather than null, and prices and counters become 0.
     */
    public Product() {
        this.id = "0";
        this.pName = "";
        this.price = 0;
        this.price2 = 0;
        this.img = "";
        this.off = 0;
        this.Stack = 0f;
        this.cat1 = "0";
        this.cat2 = "0";
        this.max = 1;
        this.min = 1;
        this.up = 1;
        this.type = 0;
        this.pCode = "";
        this.p_views = 0;
        this.p_orders = 0;
        this.box=0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoc() {
        // Turns a null, such as one from an explicit JSON null, into "" and stores it, so later
        // reads return the same empty string.
        if (loc==null) loc="";
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getCategories() {
        // Same null-to-empty rule as getLoc.
        if (categories==null) categories="";
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getP_comment() {
        return P_comment;
    }

    public void setP_comment(String p_comment) {
        this.P_comment = p_comment;
    }

    public boolean isDisable() {
        // Any value but 1, such as 0, 2 or -1, reads as not disabled.
        return disable==1;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public boolean isVisible() {
        return visible==1;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getBox() {
        return box;
    }

    public void setBox(int box) {
        this.box = box;
    }
    public int getP_views() {
        return p_views;
    }

    public void setP_views(int p_views) {
        this.p_views = p_views;
    }

    public int getP_orders() {
        return p_orders;
    }

    public void setP_orders(int p_orders) {
        this.p_orders = p_orders;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVahed() {
        return vahed;
    }

    public void setVahed(String vahed) {
        this.vahed = vahed;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public String getCat1() {
        return cat1;
    }

    public void setCat1(String cat1) {
        this.cat1 = cat1;
    }

    public String getCat2() {
        return cat2;
    }

    public void setCat2(String cat2) {
        this.cat2 = cat2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    /**
     * Autoboxes the primitive price, so the Double returned is never null.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getOff() {
        return off;
    }

    public void setOff(float off) {
        this.off = off;
    }

    /**
     * Can return null as noted at the field, and unboxing that to float throws
     * NullPointerException; setStack takes a primitive, so it cannot store null.
     */
    public Float getStack() {
        return Stack;
    }

    public void setStack(float stack) {
        Stack = stack;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }
}
