/*
 * Holds app-wide settings and session flags as static fields, so every screen in the process reads
 * and writes one shared copy. Most flags are public and used directly, while a few values
 * (mustRegister, moaref, tell, shoprice, holoo, canmanfi) are private and only reachable through
 * their getters and setters. Nothing here is saved: each value returns to the default written
 * below whenever the class is loaded again in a new process. The class also supplies a fallback
 * map coordinate and a shared Store instance for other screens.
 */
package ir.rallevan.dieselmall;

import ir.rallevan.dieselmall.Model.Store;

public class MainInfo {

    public static boolean ordering = false;
    public static boolean add_shop = false;
    public static boolean map = false;
    public static boolean loged_in = false;
    public static boolean music = false;
    public static boolean showStack = false;
    public static boolean sendCat = false;
    public static boolean ads = false;
    public static boolean qofl = true;
    public static boolean motaqayerpro = true;
    public static boolean Gems = false;
    public static boolean omde = true;
    public static boolean Wallet = false;
    /**
     * Private, so callers must go through getMustRegister and setMustRegister; the same holds for
     * moaref and tell below.
     */
    private  static int mustRegister = 0;
    private static int moaref = 0;
    private static String tell = "";
    public static boolean InAppChat = false;
    public static String ChatLink = "";
    public static boolean mykopons = false;
    public static boolean advanceSearch = false;

    public static boolean inner = false;
    public static double minBuy = 0;

    /**
     * The defaults for comp and unit are display text and stay in place until a setter replaces
     * them.
     */
    public static String comp = "فروشگاه نمونه";
    private static int shoprice = 0;

    public static String extname = "";
    public static double extprice = 0;
    public static String unit = "تومان";

    /**
     * Kept as strings rather than booleans or numbers, and both start as "0"; only getHoloo turns
     * a null value back into "0".
     */
    private static String holoo = "0";
    private static String canmanfi = "0";
    public static String cat = "0";

    public static boolean shops_row = false;
    public static boolean shop = false;
    public static boolean refresh = false;
    public static boolean permission = false;

    /**
     * One Store object is created when the class loads and is shared, so a change made through
     * this reference by one caller is seen by all others.
     */
    public static Store store_temp = new Store();

    /**
     * Package-private fallback point; MapActivity adds it as the only area vertex when the
     * database returns no area points.
     */
    static double lat = 36.269583;
    static double lng = 50.003993;



    public static boolean isOrdering() {
        return ordering;
    }

    public static void setOrdering(boolean ordering) {
        MainInfo.ordering = ordering;
    }

    public static boolean isAds() {
        return ads;
    }

    public static void setAds(boolean ads) {
        MainInfo.ads = ads;
    }

    public static boolean isQofl() {
        return qofl;
    }

    public static void setQofl(boolean qofl) {
        MainInfo.qofl = qofl;
    }

    public static boolean isMotaqayerpro() {
        return motaqayerpro;
    }

    public static boolean isShowStack() {
        return showStack;
    }

    public static void setShowStack(boolean showStack) {
        MainInfo.showStack = showStack;
    }

    public static void setMotaqayerpro(boolean motaqayerpro) {
        MainInfo.motaqayerpro = motaqayerpro;
    }

    public static boolean isOmde() {
        return omde;
    }

    public static int getMustRegister() {
        return mustRegister;
    }

    public static void setMustRegister(int mustRegister) {
        MainInfo.mustRegister = mustRegister;
    }

    public static int getMoaref() {
        return moaref;
    }

    public static void setMoaref(int moaref) {
        MainInfo.moaref = moaref;
    }

    public static String getTell() {
        return tell;
    }

    public static void setTell(String tell) {
        MainInfo.tell = tell;
    }

    public static int getShoprice() {
        return shoprice;
    }

    public static void setShoprice(int shoprice) {
        MainInfo.shoprice = shoprice;
    }

    public static String getExtname() {
        return extname;
    }

    public static void setExtname(String extname) {
        MainInfo.extname = extname;
    }

    public static double getExtprice() {
        return extprice;
    }

    public static void setExtprice(double extprice) {
        MainInfo.extprice = extprice;
    }

    public static String getUnit() {
        return unit;
    }

    public static void setUnit(String unit) {
        MainInfo.unit = unit;
    }

    public static String getComp() {
        return comp;
    }

    public static void setComp(String comp) {
        MainInfo.comp = comp;
    }

    public static String getCat() {
        return cat;
    }

    public static void setCat(String cat) {
        MainInfo.cat = cat;
    }

    public static double getMinBuy() {
        return minBuy;
    }

    public static void setMinBuy(double minBuy) {
        MainInfo.minBuy = minBuy;
    }

    public static String getHoloo() {
        // A null passed to setHoloo is reported as "0", so callers of getHoloo always get a
        // non-null string.
        if(holoo == null) return "0";
        return holoo;
    }

    public static void setHoloo(String holoo) {
        MainInfo.holoo = holoo;
    }

    public static String getCanmanfi() {
        return canmanfi;
    }

    public static void setCanmanfi(String canmanfi) {
        MainInfo.canmanfi = canmanfi;
    }
}
