/*
 * Gson fills one variant of a product with its id, name, price, off, stack and colour. The client
 * then tracks the chosen variant through setSelected.
 */
package ir.rallevan.dieselmall.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One variant of a product; selected is set by the client.
 */
public class Property {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("off")
    private double off;
    /**
     * stack is a String and the only parsed field with a setter, so callers may replace it after
     * parsing.
     */
    @Expose
    @SerializedName("stack")
    private String stack;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Has no JSON annotation, so it starts false and changes only through setSelected.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getOff() {
        return off;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
