/*
 * Built in code rather than by Gson, since no field carries a JSON annotation. The constructor
 * sets all four fields, and afterwards only catname and selected can change.
 */
package ir.rallevan.dieselmall.Model;

/**
 * Level-1 category of the home strip, with its selection state.
 */
public class HoriCate {
    private String id;
    private String catname;
    private boolean selected;
    private String img;

    public HoriCate(String id, String catname, boolean selected, String img) {
        this.id = id;
        this.catname = catname;
        this.selected = selected;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Callers set this to mark the active strip item; nothing here clears selected on the other
     * items.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImg() {
        return img;
    }
}
