/*
 * Tracks whether one story was seen and whether it is current; the sole constructor sets seen,
 * while current starts false.
 */
package ir.rallevan.dieselmall.Model;

public class StorySeen {
    private boolean seen;

    private boolean current=false;

    public StorySeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean getSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
