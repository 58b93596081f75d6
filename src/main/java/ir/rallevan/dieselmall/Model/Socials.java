/*
 * Holds a Gson-mapped reply carrying a list of Social entries and a success string.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Socials {
    /**
     * Read from the JSON key social but stored and exposed under the name banner; stays null when
     * the key is absent.
     */
    @Expose
    @SerializedName("social")
    private List<Social> banner = null;

    public List<Social> getBanner() {
        return banner;
    }

    public void setBanner(List<Social> banner) {
        this.banner = banner;
    }

    @Expose
    @SerializedName("success")
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
