/*
 * Item selection listener that removes each selected item from the list selector model it was
 * given.
 */
package scanner.sidecar.vehicle;

import scanner.sidecar.vehicle.fields.selector.ItemSelectionListener;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

class SelectorListener implements ItemSelectionListener {

    private final TemplateFieldsPanel owner;

    SelectorListener(TemplateFieldsPanel owner, ListSelectorModel selectorDelegate) {
        this.owner = owner;
        this.selectorDelegate = selectorDelegate;
    }

    final ListSelectorModel selectorDelegate;

    /**
     * Selection never adds anything; the item is only removed from selectorDelegate.
     */
    @Override
    public void onSelected(SelectorItem item) {
        selectorDelegate.removeItem(item);
    }
}
