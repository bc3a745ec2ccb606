/*
 * Builds a modal OK/Cancel prompt around two text fields owned by the object, so their text
 * survives between showDialog calls until dispose clears it. Callers fill the fields with the
 * setters, call showDialog, then read the trimmed values with the getters.
 */
package jalrotor.models;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * Asks for a new investment model's code and description.
 */
public class ModelNameDialog {
    private final JFrame owner;
    private final JTextField code = new JTextField(20);
    private final JTextField description = new JTextField(30);

    public ModelNameDialog(JFrame owner) {
        this.owner = owner;
    }

    public void setCode(String text) { code.setText(text); }
    public String getCode() { return code.getText().trim(); }
    public void setDescription(String text) { description.setText(text); }
    public String getDescription() { return description.getText().trim(); }

    /** Lets go of the fields' texts; the dialog itself closes when showDialog returns. */
    public void dispose() {
        code.setText("");
        description.setText("");
    }

    /** True when the user confirmed with a code filled in. */
    public boolean showDialog() {
        // A fresh panel is built on each call, but the same field components are placed into it.
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel(Language.get("Model_Code")));
        panel.add(code);
        panel.add(new JLabel(Language.get("Model_Description")));
        panel.add(description);
        // showConfirmDialog blocks until the user answers or closes the window.
        int answer = JOptionPane.showConfirmDialog(owner, panel, Language.get("Create_Model"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // False on Cancel, on closing the window, or when the code is blank after trimming, e.g. a
        // code of three spaces.
        return answer == JOptionPane.OK_OPTION && !getCode().isEmpty();
    }
}
