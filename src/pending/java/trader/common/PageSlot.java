package trader.common;

/**
 * A slot of the page collection (book windows): besides its window it keeps the subscription
 * mode it was taken with (null while free) and the deep market data slot of its window.
 */
public class PageSlot extends WindowSlot {
    private Object mode;
    private Object deepSlot;

    /** @param tag unused */
    public PageSlot(int id, Object tag) {
        super(id);
    }

    public Object getMode() { return this.mode; }

    public void setMode(Object mode) { this.mode = mode; }

    public Object getDeepSlot() { return this.deepSlot; }

    public void setDeepSlot(Object deepSlot) { this.deepSlot = deepSlot; }
}
