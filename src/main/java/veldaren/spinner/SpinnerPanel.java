/*
 * Adds a fixed editable flag and reapplies it to the editor each time the model changes.
 */
package veldaren.spinner;

import javax.swing.JFormattedTextField;
import javax.swing.SpinnerModel;

/**
 * A contract spinner whose steps come from the model it is given; the field can be typed into
 * when it is editable.
 */
public class SpinnerPanel extends ContractSpinner {

    private final boolean editable;

    public SpinnerPanel(boolean editable) {
        // The super constructor has already made the spinner and its editor, so the text field can
        // be found here.
        this.editable = editable;
        applyEditable();
    }

    public void setModel(SpinnerModel model) {
        spinner.setModel(model);
        // A new model brings a new editor, which must be made editable again.
        applyEditable();
    }

    private void applyEditable() {
        JFormattedTextField field = getTextField();
        if (field != null) {
            // An editor that is not a DefaultEditor gives no field and is left as it is.
            field.setEditable(editable);
        }
    }
}
