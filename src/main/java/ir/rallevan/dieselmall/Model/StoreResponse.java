/*
 * Gson maps one store reply into a success text and a single Store object read from the key store.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response with one store.
 */
public class StoreResponse {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("store")
    private Store store;

    public String getSuccess() {
        return success;
    }

    public Store getStore() {
        return store;
    }
}
