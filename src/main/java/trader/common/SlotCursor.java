/*
 * A forward cursor over window slots, where hasNext tells whether next has another slot.
 */
package trader.common;

/**
 * Walks the slots of a window collection.
 */
public interface SlotCursor {
    boolean hasNext();

    WindowSlot next();
}
