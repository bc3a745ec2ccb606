package veldaren;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose choices are replaced as a whole, together with the value to show, e.g. the list
 * a table cell editor offers for the row being edited.
 */
public class ComboModel extends JComboBox<Object> {

    public ComboModel() {
    }

    /**
     * Replaces the choices and selects the given value, which need not be one of them (the combo
     * then shows it without listing it).
     */
    public void setItems(Vector<?> items, Object selected) {
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>(new Vector<Object>(items));
        setModel(model);
        model.setSelectedItem(selected);
    }
}
