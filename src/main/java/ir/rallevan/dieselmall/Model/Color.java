/*
 * Holds one colour entry, which Gson fills from the "color" key of an item in the Colors list.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One colour name.
 */
public class Color {
    @Expose
    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }
}
