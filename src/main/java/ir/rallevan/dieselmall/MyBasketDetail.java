/*
 * Mutable bean for one basket line. Its fields, including the setter-only box, carry the line's
 * id, name, prices, quantities, limits and note. Callers fill it through setters before it is
 * serialized.
 */
package ir.rallevan.dieselmall;

/**
 * One basket line: price is the discounted unit price, off the line's discount, tot the line
 * total. Sent to the server as JSON with the field names as keys.
 */
public class MyBasketDetail {
    private String id;
    private String name;
    private double price;
    private double off;
    /**
     * Quantity and stock are floats rather than ints, so a line can hold a fractional amount. The
     * up, min and box values alongside them are whole numbers.
     */
    private float number;
    private float stack;
    private double tot;
    private int up;
    private int min;
    /**
     * Defaults to an empty string, so a line that never gets a note still sends "" for comment
     * instead of null.
     */
    private String comment = "";
    private int box;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOff() {
        return off;
    }

    public void setOff(double off) {
        this.off = off;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public float getStack() {
        return stack;
    }

    public void setStack(float stack) {
        this.stack = stack;
    }

    public double getTot() {
        return tot;
    }

    public void setTot(double tot) {
        this.tot = tot;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * box can only be written here; there is no getter, so within this class its value only
     * matters to whatever serializes the object.
     */
    public void setBox(int box) {
        this.box = box;
    }
}
