package ir.rallevan.dieselmall.Model;

/**
 * Level-2 category of the home strip, with its level-1 id and selection state.
 */
public class HoriCateTwo {
    private String id;
    private String cat1;
    private String catname;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCat1() {
        return cat1;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
