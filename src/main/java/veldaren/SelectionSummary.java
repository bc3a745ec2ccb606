package veldaren;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The summary of a selection: its lines, in the order they were added.
 */
public class SelectionSummary {
    private final List<AbstractSummaryItem> items = new ArrayList<AbstractSummaryItem>();

    void add(AbstractSummaryItem item) {
        items.add(item);
    }

    List<AbstractSummaryItem> getItems() {
        return Collections.unmodifiableList(items);
    }
}
