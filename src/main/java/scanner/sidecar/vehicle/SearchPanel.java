/*
 * Pairs a SearchField with a ListSelectorModel: the field fills the centre of a transparent
 * BorderLayout panel, and a SearchFieldFocusListener on the field's text component receives this
 * panel, whose model and field the static accessors expose.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import scanner.sidecar.vehicle.fields.selector.ListSelectorModel;

/**
 * A search field over a list of choices: when the field loses the focus its text narrows the
 * choices of the model.
 */
class SearchPanel extends JPanel {
    private final ListSelectorModel filterModel;
    private final SearchField searchField = new SearchField();

    SearchPanel(ListSelectorModel filterModel) {
        super(new BorderLayout());
        setOpaque(false);
        this.filterModel = filterModel;
        add(searchField, BorderLayout.CENTER);
        searchField.getTextComponent().addFocusListener(new SearchFieldFocusListener(this));
    }

    static ListSelectorModel getFilterModel(SearchPanel panel) {
        return panel.filterModel;
    }

    static SearchField getSearchField(SearchPanel panel) {
        return panel.searchField;
    }
}
