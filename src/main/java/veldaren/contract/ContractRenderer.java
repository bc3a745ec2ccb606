/*
 * Renderer for the contract box's list that takes each entry's text from the column model, passing
 * itself as the component.
 */
package veldaren.contract;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jcolumn.ColumnModel;

/**
 * Draws the entries of a contract box's list with the text its column model gives.
 */
class ContractRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    private final ColumnModel model;

    ContractRenderer(ColumnModel model) {
        this.model = model;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // super runs first for the selection colours and border. The text is then overwritten, so
        // the value's toString never shows.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setText(model.getText(value, this));
        return this;
    }
}
