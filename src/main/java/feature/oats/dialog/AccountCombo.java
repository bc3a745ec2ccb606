/*
 * An editable combo seeded with the given names in their order.
 */
package feature.oats.dialog;

import java.util.List;

import javax.swing.JComboBox;

/**
 * An editable combo of the user's account names, where another account can also be typed in.
 */
public class AccountCombo extends JComboBox<String> {
    public AccountCombo(List<String> accountNames) {
        super(accountNames.toArray(new String[0]));
        setEditable(true);
    }

    /** Takes the text still being typed as the selected account. */
    public void commitEdit() {
        // While text is still in the editor the selection holds the old item, so call this before
        // reading getSelectedItem.
        setSelectedItem(getEditor().getItem());
    }
}
