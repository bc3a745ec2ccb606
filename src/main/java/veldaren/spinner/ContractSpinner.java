/*
 * Wraps a JSpinner in a transparent panel and keeps a contract alongside it. Text values pass to
 * the spinner's model after trimming. Blank input clears only the editor text.
 */
package veldaren.spinner;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.Contract2;

/**
 * A spinner for a value of a contract, e.g. the price an alert watches. The value is given and
 * read as text; with a number model the text is read as a number.
 */
public class ContractSpinner extends JPanel {

    /**
     * Protected so that subclasses can replace the model and reach the editor.
     */
    protected final JSpinner spinner = new JSpinner();
    private Contract2 contract;

    public ContractSpinner() {
        super(new BorderLayout());
        setOpaque(false);
        add(spinner, BorderLayout.CENTER);
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The contract whose value the spinner edits; the value shown is kept. */
    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    /** Shows the value; null or blank text leaves the field empty. */
    public void setValue(String value) {
        // Only the editor's text is cleared; the model keeps its previous value, which the editor
        // can show again when it is next synchronised with the model.
        if (value == null || value.trim().isEmpty()) {
            JFormattedTextField field = getTextField();
            if (field != null) {
                field.setText("");
            }
            return;
        }
        String text = value.trim();
        if (spinner.getModel() instanceof SpinnerNumberModel) {
            // Text that is not a number makes Double.valueOf throw NumberFormatException to the
            // caller.
            spinner.setValue(Double.valueOf(text));
        } else {
            // Other models get the text as it is; a list model refuses text that is not one of its
            // elements.
            spinner.setValue(text);
        }
    }

    protected JFormattedTextField getTextField() {
        JComponent editor = spinner.getEditor();
        // Gives null for a custom editor that is not a DefaultEditor, so callers must check for
        // null.
        return editor instanceof JSpinner.DefaultEditor ? ((JSpinner.DefaultEditor) editor).getTextField() : null;
    }
}
