package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One slider entry: its type and its tag/value meta.
 */
public class Slider {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("meta")
    private List<Metum> meta;

    public String getType() {
        return type;
    }

    public List<Metum> getMeta() {
        return meta;
    }
}
