/*
 * An enum attribute for a cross order's option account, with a helper that loads accounts into its
 * editor.
 */
package norrivio.attribs;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import norrivio.EnumAttribute;
import norrivio.components.EditorComponent;

/**
 * The option account of a cross order, picked from the user's accounts.
 */
public class CrossOptionAccount extends EnumAttribute {
    private static final long serialVersionUID = 1L;

    public static final CrossOptionAccount INSTANCE = new CrossOptionAccount();

    public CrossOptionAccount() {
        // No default, so an unset value reads as null.
        super(null);
    }

    /** Makes the accounts the choices of the attribute's editor (a combo box editor). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void populate(EditorComponent component, Collection<?> accounts) {
        // Only a combo box editor is filled; any other editor is left unchanged. The accounts are
        // copied into an array, so later changes to the collection do not show.
        if (component instanceof JComboBox) {
            ((JComboBox) component).setModel(new DefaultComboBoxModel(accounts.toArray()));
        }
    }
}
