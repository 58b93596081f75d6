package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with the sliders; the status is in message.
 */
public class Sliders {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("slider")
    private List<Slider> slider;

    public String getMessage() {
        return message;
    }

    public List<Slider> getSlider() {
        return slider;
    }
}
