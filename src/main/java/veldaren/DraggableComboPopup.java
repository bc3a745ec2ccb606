/*
 * Combo popup whose list is a DraggableComboList built around the shared DraggableComboUI, so the
 * popup's rows come from that list class.
 */
package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

public class DraggableComboPopup extends BasicComboPopup {
    final DraggableComboUI ui;

    public DraggableComboPopup (DraggableComboUI ui, JComboBox combo) {
        this.ui = ui; // set before super() because the superclass constructor calls createList
        super (combo);
    }

    @Override
    protected JList createList () {
        // The combo's model must be a DefaultComboBoxModel, or this cast throws
        // ClassCastException.
        return new DraggableComboList (ui, (DefaultComboBoxModel) comboBox.getModel ());
    }
}
