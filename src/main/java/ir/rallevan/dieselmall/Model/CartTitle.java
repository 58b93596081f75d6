package ir.rallevan.dieselmall.Model;

/**
 * Header of the saved order in CartDatabase: customer, totals, payment and delivery details.
 */
public class CartTitle {
    public int cid;
    public int moaref;
    public double off;
    public double extra;
    public double total;
    public String comment;
    public double endpirce;
    public String paytype;
    public String andrid;
    public String date;
    public double lat;
    public double lng;
    public String senddate;
    public int city;
    public String address;
    public String mobile;
    public String name;
}
