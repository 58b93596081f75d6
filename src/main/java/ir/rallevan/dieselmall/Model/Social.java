/*
 * Holds one social entry mapped by Gson, with an int id and three strings for name, image and
 * link.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Social {
    /**
     * The JSON key id lands in the field bnrId, reached through getBnrId and setBnrId; Gson reads
     * it as an int, so a missing key leaves 0 and a non-numeric value makes parsing fail.
     */
    @Expose
    @SerializedName("id")
    private int bnrId;
    @Expose
    @SerializedName("social_name")
    private String social_name;
    @Expose
    @SerializedName("social_img")
    private String social_img;
    @Expose
    @SerializedName("sociallink")
    private String sociallink;

    public int getBnrId() {
        return bnrId;
    }

    public void setBnrId(int bnrId) {
        this.bnrId = bnrId;
    }

    public String getSocial_name() {
        return social_name;
    }

    public void setSocial_name(String social_name) {
        this.social_name = social_name;
    }

    public String getSocial_img() {
        return social_img;
    }

    public void setSocial_img(String social_img) {
        this.social_img = social_img;
    }

    public String getSociallink() {
        return sociallink;
    }

    public void setSociallink(String sociallink) {
        this.sociallink = sociallink;
    }
}
