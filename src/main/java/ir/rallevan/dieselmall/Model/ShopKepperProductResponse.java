/*
 * Gson maps one product reply of the shopkeeper's store into a single object. It holds an int
 * code, one Product, its Catgoryone and Catgorytwo objects, its PAlbum images, its Metum rows and
 * a message text.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with one product of the shopkeeper's store, its categories, album and meta.
 */
public class ShopKepperProductResponse {
    /**
     * The status here is an int code, unlike the success text used by the other responses.
     */
    @Expose
    @SerializedName("code")
    private int code;
    /**
     * Despite the plural name, this holds one Product, not a list.
     */
    @Expose
    @SerializedName("products")
    private Product products;
    @Expose
    @SerializedName("cat1")
    private Catgoryone cat1;
    @Expose
    @SerializedName("cat2")
    private Catgorytwo cat2;
    @Expose
    @SerializedName("album")
    private List<PAlbum> album;
    @Expose
    @SerializedName("meta")
    private List<Metum> meta;
    @Expose
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public Product getProducts() {
        return products;
    }

    public Catgoryone getCat1() {
        return cat1;
    }

    public Catgorytwo getCat2() {
        return cat2;
    }

    public List<PAlbum> getAlbum() {
        return album;
    }

    public List<Metum> getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }
}
