package scanner.filter;

import scanner.AdvancedFilter;

/**
 * Told when the user changed a filter's value in one of its field views.
 */
public interface FilterChangeListener extends FilterLabels {
    /**
     * @param filter the filter values with the change
     * @param apply whether the change is to be applied to the scan now
     */
    void filterChanged(AdvancedFilter filter, boolean apply);
}
