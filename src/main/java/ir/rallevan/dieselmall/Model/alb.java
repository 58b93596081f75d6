package ir.rallevan.dieselmall.Model;

/**
 * Page-indicator dot: selected is 1 for the current page, 0 otherwise.
 */
public class alb {
    private int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
