/*
 * Connects a filter panel to its template: the panel reads the current values through getDelegate
 * and hands edited values back through filterChanged, which stores them in the template.
 */
package scanner.sidecar.vehicle;

import scanner.AdvancedFilter;
import scanner.filter.FilterListener;

/**
 * Takes the values typed in a filter panel into the template it edits.
 */
class FilterValueListener implements FilterListener {
    final FilterEditPanel panel;
    final TemplateHost template;

    FilterValueListener(FilterEditPanel panel, TemplateHost template) {
        this.panel = panel;
        this.template = template;
    }

    /** The template's filter values, which the panel's fields show. */
    @Override
    public AdvancedFilter getDelegate() {
        return template.getTemplate().getAdvancedFilter();
    }

    @Override
    public void filterChanged(AdvancedFilter filter, boolean apply) {
        // Replaces the template's filter object with the one given instead of merging values; the
        // slider range is refreshed only when apply is true.
        template.getTemplate().setFilter(filter);
        if (apply) {
            panel.updateSliderRange();
        }
    }
}
