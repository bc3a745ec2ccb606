/*
 * Holds an ordered set of switched-on filters that is safe to use from several threads.
 */
package scanner.sidecar;

import java.util.ArrayList;
import java.util.List;

import scanner.filter.AbstractFilter;

/**
 * The filters the user switched on in the scanner's column panels, in the order they were switched on.
 */
public class SidecarFilterModel {
    /**
     * Guarded by this object's lock; duplicates are excluded using equals.
     */
    private final List<AbstractFilter> filters = new ArrayList<AbstractFilter>();

    /** Adds the filter once; a filter already in the model stays where it is. */
    public synchronized void addFilter(AbstractFilter filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public synchronized void removeFilter(AbstractFilter filter) {
        // Removing a filter that is not present does nothing.
        filters.remove(filter);
    }

    public synchronized List<AbstractFilter> getFilters() {
        // Returns a copy, so callers can iterate over it while other threads add or remove
        // filters.
        return new ArrayList<AbstractFilter>(filters);
    }
}
