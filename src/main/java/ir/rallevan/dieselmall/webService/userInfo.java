/*
 * Keeps one process-wide set of user, login, order and server values in static fields, which
 * callers read and write through static getters and setters with no instance state. Because every
 * field is static, a value set from anywhere is what all later gets return. Most string fields
 * start empty, while some start null or hold a fixed default until their setter runs.
 */
package ir.rallevan.dieselmall.webService;

public class userInfo {

    private static String _name = "";
    private static String _address = "";
    private static String _id = "0";
    private static String _phone;
    private static String _mobile = "";
    /**
     * moaref starts at -1 rather than 0 and keeps that value until setMoaref is called.
     */
    private static int moaref = -1;
    private static String user = "";
    private static String pass = "";
    private static String Merchentid = "";
    private static String postal = "";
    private static String payment;
    /**
     * seek starts at 2, while city and sex share this declaration without an initializer and so
     * start at 0.
     */
    private static int seek = 2, city, sex;
    private static String birth = "";
    private static int blacklist;
    /**
     * def_blacklist is the value resetBlacklist restores; blacklist also starts at 0 by default,
     * so a reset returns it to its initial value.
     */
    private static final int def_blacklist = 0;
    private static int order_id;
    private static String _img;
    /**
     * _token starts as a single space, not an empty string, so getToken returns " " before any
     * setToken call.
     */
    private static String _token = " ";
    /**
     * TOKEN is a fixed constant kept apart from _token; setToken and getToken never read or change
     * it.
     */
    public static final String TOKEN = "YOUR_API_TOKEN";
    /**
     * BASE_URL is upper-case but not final; setBaseUrl replaces it for every later getBaseUrl
     * caller.
     */
    private static String BASE_URL = "https://shop.example/app/";

    public static String getBirth() {
        return birth;
    }

    public static void setBirth(String birth) {
        userInfo.birth = birth;
    }

    public static int getSex() {
        return sex;
    }

    public static void setSex(int sex) {
        userInfo.sex = sex;
    }

    public static int getCity() {
        return city;
    }

    public static void setCity(int city) {
        userInfo.city = city;
    }

    public static String getPostal() {
        return postal;
    }

    public static void setPostal(String postalcode) {
        postal = postalcode;
    }

    public static int getSeek() {
        return seek;
    }

    public static void setSeek(int seek) {
        userInfo.seek = seek;
    }

    /**
     * Returns null until setPaymant is called, since payment has no initializer.
     */
    public static String getPaymant(){
        return payment;
    }

    public static void setPaymant(String paymant) {
        payment = paymant;
    }

    public static String getUser() {
        return user;
    }

    public static void setUser(String user) {
        userInfo.user = user;
    }

    public static String getPass() {
        return pass;
    }

    public static void setPass(String pass) {
        userInfo.pass = pass;
    }

    public static String getMerchentid() {
        return Merchentid;
    }

    public static void setMerchentid(String merchentid) {
        Merchentid = merchentid;
    }

    public static int getOrderid() {
        return order_id;
    }

    public static void setOrderid(int order_id) {
        userInfo.order_id = order_id;
    }

    public static int getMoaref() {
        return moaref;
    }

    public static void setMoaref(int moaref) {
        userInfo.moaref = moaref;
    }

    public static int getBlacklist(){
        return blacklist;
    }

    public static void setBlacklist(int blacklist) {
        userInfo.blacklist = blacklist;
    }

    public static void resetBlacklist(){
        blacklist = def_blacklist;
    }

    /**
     * Returns null until set_phone is called, unlike get_mobile, whose field starts empty.
     */
    public static String get_phone(){
        return _phone;
    }

    public static void set_phone(String _phone) {
        userInfo._phone = _phone;
    }

    public static String get_mobile(){
        return _mobile;
    }

    public static void set_mobile(String _mobile) {
        userInfo._mobile = _mobile;
    }

    public static String getToken(){
        return _token;
    }

    public static void setToken(String token) {
        userInfo._token = token;
    }

    public static String getId(){
        return _id;
    }

    public static void setId(String id) {
        userInfo._id = id;
    }

    public static String getName(){
        return _name;
    }

    public static void setName(String name) {
        userInfo._name = name;
    }

    public static String getImg() {
        return _img;
    }

    public static void setImg(String img) {
        userInfo._img = img;
    }

    public static String getAddress(){
        return _address;
    }

    /**
     * The argument, though named username, is stored as the address that getAddress returns.
     */
    public static void setAddress(String username) {
        userInfo._address = username;
    }

    public static String getBaseUrl(){
        return BASE_URL;
    }

    public static void setBaseUrl(String baseUrl) {
        userInfo.BASE_URL = baseUrl;
    }

}
