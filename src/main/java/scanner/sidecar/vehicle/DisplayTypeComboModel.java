/*
 * Combo box model over the given vector of display types; DefaultComboBoxModel selects the first
 * entry when the vector is not empty.
 */
package scanner.sidecar.vehicle;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import scanner.DisplayType;

/**
 * The display types a column can be shown as, for the column's type combo.
 */
class DisplayTypeComboModel extends DefaultComboBoxModel<DisplayType> {
    DisplayTypeComboModel(Vector<DisplayType> types) {
        super(types);
    }
}
