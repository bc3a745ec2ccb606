/*
 * A SlotIterator over a PageCollection whose next casts each slot to PageSlot, so a slot of
 * another kind throws ClassCastException, while the null returned past the end passes through.
 */
package trader.common;

/**
 * Walks the page slots of the page collection: the free ones or the ones holding a window.
 */
class PageSlotIterator extends SlotIterator {

    /** @param tag unused */
    PageSlotIterator(PageCollection collection, boolean free, Object tag) {
        super(collection, free);
    }

    @Override
    public PageSlot next() {
        return (PageSlot) super.next();
    }
}
