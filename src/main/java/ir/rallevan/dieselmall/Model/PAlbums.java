package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response with a product's album; the status is in message.
 */
public class PAlbums {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("album")
    private List<PAlbum> album;

    public String getMessage() {
        return message;
    }

    public List<PAlbum> getAlbum() {
        return album;
    }
}
