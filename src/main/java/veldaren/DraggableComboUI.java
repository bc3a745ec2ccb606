/*
 * Basic combo UI that installs a DraggableComboPopup, exposes its combo box, and repaints the
 * combo after the list reports a moved item.
 */
package veldaren;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box look whose drop down list lets the user drag an item to another place in the list.
 */
public class DraggableComboUI extends BasicComboBoxUI {

    @Override
    protected ComboPopup createPopup() {
        return new DraggableComboPopup(this, comboBox);
    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    /** Called after an item was dragged to a new place; redraws the combo box. */
    void itemMoved() {
        comboBox.repaint();
    }
}
