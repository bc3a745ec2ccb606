/*
 * When the user changes which indexes are switched on, writes the new selection into the
 * template's filter under this filter's field name and applies the result to the template.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

import veldaren.switchcomponent.NoOpSwitchListener;

import scanner.AdvancedFilter;
import scanner.filter.SimpleFilter;

/**
 * Writes the indexes switched on into the template's index filter.
 */
class IndexSwitchListener extends NoOpSwitchListener {
    final IndexSelectionPanel panel;
    final SimpleFilter filter;

    IndexSwitchListener(IndexSelectionPanel panel, SimpleFilter filter) {
        this.panel = panel;
        this.filter = filter;
    }

    @Override
    public void onSelectionChanged(ArString oldSelection, ArString newSelection) {
        SidecarScannerTemplate template = IndexSelectionPanel.templateOf(panel);
        // Edits a copy, so the template's current filter object is not changed in place;
        // applyFilter then swaps in the edited copy.
        AdvancedFilter advancedFilter = template.getAdvancedFilter().copy();
        advancedFilter.setValue(filter.getField().getName(), newSelection.toValue());
        template.applyFilter(advancedFilter);
    }
}
