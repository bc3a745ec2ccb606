package belvalio.chart;

import java.util.LinkedList;

import jxmlable.ListOfXmlables;

public class SavedRangeStack extends LinkedList<SavedRange> implements ListOfXmlables<SavedRange> {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<SavedRange> getElementClass() {
        return SavedRange.class;
    }

    @Override
    public String getElementName() {
        return null;
    }

    /** Records the range as the current one: its bounds go to the first range, or it becomes the first. */
    public void update(SavedRange range) {
        if (isEmpty()) {
            push(range);
        } else {
            updateFirst(range);
        }
    }

    /**
     * Copies the bounds of the given range into the first range on the stack, if there is one.
     */
    public void updateFirst(SavedRange range) {
        // An empty stack gives null here, making the call a no-op.
        SavedRange stackRange = peekFirst();
        if (stackRange != null) {
            // Bounds are copied so the first range keeps its identity.
            stackRange.setStart(range.getStart());
            stackRange.setEnd(range.getEnd());
        }
    }
}
