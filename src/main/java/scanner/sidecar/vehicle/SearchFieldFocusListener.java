/*
 * When the search field loses focus, copies its current text into the panel's filter model, so the
 * filter picks up the typed text once focus leaves.
 */
package scanner.sidecar.vehicle;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SearchFieldFocusListener extends FocusAdapter {
    final SearchPanel panel;

    SearchFieldFocusListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent e) {
        SearchPanel.getFilterModel(panel).setFilterText(SearchPanel.getSearchField(panel).getTextComponent().getText());
    }
}
