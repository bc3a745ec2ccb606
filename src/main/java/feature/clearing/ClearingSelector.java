/*
 * An editable combo box behind one of the two clearing fields; the primary flag decides whether it
 * shows the account or the clearing. update writes the choice straight into the editor's text and
 * tooltip, and the combo stays disabled whenever the model is disabled, even for an enabled
 * choice. Editing is detected through the editor's focus. reload sets the current list model again
 * so the combo re-reads it, and puts the old selection back afterwards.
 */
package feature.clearing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * One clearing field of an order (primary: the clearing account, secondary: where it is
 * cleared): an editable combo over the choices of its list model.
 */
public class ClearingSelector extends JComboBox<Object> {
    private final ClearingModel m_model;
    private final boolean m_primary;

    public ClearingSelector(ComboBoxModel<Object> list, ClearingModel model, boolean primary) {
        super(list);
        m_model = model;
        m_primary = primary;
        setEditable(true);
    }

    public JTextField getTextField() {
        // The cast holds for the default editor of an editable JComboBox, whose editor component
        // is a text field.
        return (JTextField) getEditor().getEditorComponent();
    }

    /** @return true while the user types in the field */
    public boolean isEditing() {
        return getTextField().isFocusOwner();
    }

    /** Shows the picked choice: the account (primary) or the clearing (secondary). */
    public void update(Clearing clearing, String name, AccountSpec accountSpec, String description, String details, boolean enabled) {
        getTextField().setText(m_primary ? accountSpec.getAccount() : String.valueOf(clearing));
        setToolTipText(m_primary ? description : details);
        setEnabled(enabled && m_model.isEnabled());
    }

    public void clear() {
        setSelectedItem(null);
        getTextField().setText("");
    }

    /** Lists the model's choices again. */
    public void reload() {
        Object selected = getSelectedItem();
        // Setting the same model again makes the combo attach to it afresh and re-read its items.
        setModel(getModel());
        setSelectedItem(selected);
    }
}
