/*
 * Produces the text shown beside a filter's fields: its label with the unit included, or an empty
 * string when there is no filter.
 */
package scanner.filter.ui;

import scanner.filter.AbstractFilter;

/**
 * The description shown beside a filter's fields: its title with its unit.
 */
public final class FilterDescriptions {
    private FilterDescriptions() {
    }

    /** @return the filter's title with its unit; empty for no filter */
    public static String describe(AbstractFilter filter) {
        return filter == null ? "" : filter.getLabel(true);
    }
}
