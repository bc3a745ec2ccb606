/*
 * Filters a collection's slot list in order, keeping either available slots or slots holding a
 * window. skip always leaves the index on the next wanted slot or at the end. For slots [held,
 * free, held] with free false, next gives slot 0, then slot 2, then null.
 */
package trader.common;

import java.util.List;

/**
 * Walks the slots of a window collection in list order: either the free slots (no window, not
 * fixed) or the slots that hold a window. next() gives null once no such slot is left.
 */
class SlotIterator implements SlotCursor {
    private final List<WindowSlot> slots;
    private final boolean free;
    private int index;

    @SuppressWarnings("unchecked")
    SlotIterator(WindowCollection collection, boolean free) {
        this.slots = WindowCollection.slotsOf(collection);
        this.free = free;
        // Skipping in the constructor makes hasNext correct before the first next call.
        skip();
    }

    private boolean wanted(WindowSlot slot) {
        // isAvailable decides free slots; holding a window decides the others.
        return this.free ? slot.isAvailable() : slot.getWindow() != null;
    }

    private void skip() {
        while (this.index < this.slots.size() && !wanted(this.slots.get(this.index))) {
            this.index++;
        }
    }

    @Override
    public boolean hasNext() {
        // Correct only because skip always stops on a wanted slot or at the end of the list.
        return this.index < this.slots.size();
    }

    @Override
    public WindowSlot next() {
        if (!hasNext()) {
            return null;
        }
        WindowSlot slot = this.slots.get(this.index++);
        // Moving ahead right after taking a slot keeps hasNext accurate for the next call.
        skip();
        return slot;
    }
}
