/*
 * Holds the window slots of one family in a list and reuses a free slot before appending a new
 * one. All methods lock on the instance. getCursor copies the held slots into a new list, so a
 * walk does not see later changes. hasWindows is only a check that this copy is not empty.
 */
package trader.constrained;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import trader.common.SlotCursor;
import trader.common.WindowSlot;

/** The slots of a window family: one for each window opened, in the order they were opened. */
public class ConstrainedSlots {
    private final List<WindowSlot> slots = new ArrayList<>();

    /** Walks the slots that hold a window (a closed one's slot is freed). */
    public synchronized SlotCursor getCursor() {
        List<WindowSlot> held = new ArrayList<>();
        for (WindowSlot s : slots) {
            if (s.getWindow() instanceof trader.tab.TabModel && ((trader.tab.TabModel) s.getWindow()).getTabCount() == 0) {
                s.setWindow(null); // its window closed and let go of its tabs: the slot is free again
            }
            // Checked after the freeing step above, so it sees the slot as just updated.
            if (!s.isNew()) {
                held.add(s);
            }
        }
        Iterator<WindowSlot> it = held.iterator();
        return new SlotCursor() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public WindowSlot next() {
                return it.next();
            }
        };
    }

    /** A free slot: an empty one, or a new one at the end. */
    public synchronized WindowSlot newSlot() {
        for (WindowSlot s : slots) {
            if (s.isAvailable()) {
                return s;
            }
        }
        // The number is the list position plus one: with two slots held, the new slot gets 3.
        // Slots are never taken out of the list, so the numbers stay unique.
        WindowSlot s = new WindowSlot(slots.size() + 1);
        slots.add(s);
        return s;
    }

    public synchronized boolean hasWindows() {
        // Goes through getCursor, so it also frees the slots whose tab window has no tabs left.
        return getCursor().hasNext();
    }
}
