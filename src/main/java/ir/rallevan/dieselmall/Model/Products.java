/*
 * Gson maps the product list reply into a success text and a list of Product items read from the
 * key products.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with a product list.
 */
public class Products {
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * Null when the key is absent, because no initial list is set.
     */
    @Expose
    @SerializedName("products")
    private List<Product> products;

    public String getSuccess() {
        return success;
    }

    public List<Product> getProducts() {
        return products;
    }
}
