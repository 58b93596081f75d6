/*
 * Holds one category-limited product listing mapped from JSON by Gson: the product list, category
 * names, comment texts, a success string and a view count kept as text. Fields missing from the
 * JSON keep their initial values, so products stays null and views stays "".
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.rallevan.dieselmall.myClasses.PersianNumber;

import java.util.List;

public class ProductsByCatLimit {
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("comment0")
    private String comment0;
    @Expose
    @SerializedName("products")
    private List<Product> products = null;
    @Expose
    @SerializedName("catname")
    private String catname;
    @Expose
    @SerializedName("cat1name")
    private String cat1name;
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("views")
    private String views="";

    /**
     * Passes views through PersianNumber.ChangeToEnglish and parses the result as a decimal int;
     * any exception from either call yields 0. For example "42" gives 42, while the initial ""
     * makes parseInt throw NumberFormatException and returns 0, as do a null views and a value
     * beyond int range.
     */
    public int getViews() {
        int v=0;
        try {
            v=Integer.parseInt(PersianNumber.ChangeToEnglish(views));
        }catch (Exception ignore){

        }
        return v;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getComment0() {
        return comment0;
    }

    public void setComment0(String comment0) {
        this.comment0 = comment0;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getCat1name() {
        return cat1name;
    }

    public void setCat1name(String cat1name) {
        this.cat1name = cat1name;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
