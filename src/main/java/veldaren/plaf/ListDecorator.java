/*
 * Sets a list to single selection and copies the combo box font and colours from the current
 * look's defaults onto it.
 */
package veldaren.plaf;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Gives a list the look of a combo box's drop down: one selected item, in the combo box's font and
 * colours.
 */
public final class ListDecorator {

    private ListDecorator() {
    }

    public static void decorate(JList<?> list) {
        // Values are read at call time, so a later change of look only reaches the list when
        // decorate runs again.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setFont(UIManager.getFont("ComboBox.font"));
        list.setBackground(UIManager.getColor("ComboBox.background"));
        list.setForeground(UIManager.getColor("ComboBox.foreground"));
        list.setSelectionBackground(UIManager.getColor("ComboBox.selectionBackground"));
        list.setSelectionForeground(UIManager.getColor("ComboBox.selectionForeground"));
    }
}
