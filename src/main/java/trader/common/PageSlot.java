/*
 * A WindowSlot for book windows that also carries, untyped, the mode it was taken with, its
 * window's deep-data slot and its page-link handler. Only a non-null mode makes the slot active,
 * so setMode(null) makes it inactive again. Fixed slots report that they cannot be released.
 */
package trader.common;

/**
 * A slot of the page collection (book windows): besides its window it keeps the subscription
 * mode it was taken with (null while free), the deep market data slot of its window and the
 * page-link handler of that window.
 */
public class PageSlot extends WindowSlot {
    /**
     * null while the slot is free; isActive reads only this field, not whether a window is held.
     */
    private Object mode;
    private Object deepSlot;
    private Object handler;

    /** @param tag unused */
    public PageSlot(int id, Object tag) {
        super(id);
    }

    public Object getMode() { return this.mode; }

    public void setMode(Object mode) { this.mode = mode; }

    /** A slot is active once it was taken (it has a subscription mode). */
    public boolean isActive() { return this.mode != null; }

    /** Whether the slot's window may be closed to free its place; a fixed slot never is. */
    public boolean canRelease() { return !isFixed(); }

    /** The page-link handler of the slot's window (null for none). */
    public Object getHandler() { return this.handler; }

    public void setHandler(Object handler) { this.handler = handler; }

    public Object getDeepSlot() { return this.deepSlot; }

    /**
     * The deep slot and the handler are stored as given; nothing here ties them to the mode.
     */
    public void setDeepSlot(Object deepSlot) { this.deepSlot = deepSlot; }
}
