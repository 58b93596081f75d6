/*
 * Holds a Gson-mapped store list reply: a list of Store entries plus the success, lable and all
 * strings.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Storelistres {
    /**
     * Starts as an empty list, so a reply without a stores key yields no stores rather than null;
     * an explicit JSON null still replaces it.
     */
    @Expose
    @SerializedName("stores")
    private List<Store> Stores=new ArrayList<>();
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("lable")
    private String lable;
    @Expose
    @SerializedName("all")
    private String all;

    public List<Store> getStores() {
        return Stores;
    }

    public void setStores(List<Store> stores) {
        Stores = stores;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }
}
