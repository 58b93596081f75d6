/*
 * Holds only the success text of the login reply, read from the key success.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the visitor login.
 */
public class Login {
    @Expose
    @SerializedName("success")
    private String success;

    public String getSuccess() {
        return success;
    }
}
