package scanner.filter;

import scanner.AdvancedFilter;

/**
 * A filter host that keeps the filter values the panel's fields edit.
 */
public interface FilterListener extends FilterHost {
    /** The filter values the fields are shown with and write to. */
    AdvancedFilter getDelegate();
}
