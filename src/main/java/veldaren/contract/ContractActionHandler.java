/*
 * Action listener on the editor that reads the typed text from the action command.
 */
package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the editor of a {@link ContractComboBox}: text that names one of its items selects
 * that item; any other text goes to the box's message listeners as a symbol to look up.
 */
class ContractActionHandler implements ActionListener {

    final ContractComboBox owner;

    ContractActionHandler(ContractComboBox owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null command counts as empty; trimming keeps spaces around a symbol from blocking a
        // match.
        String text = e.getActionCommand() == null ? "" : e.getActionCommand().trim();
        if (text.isEmpty()) {
            return;
        }
        for (int i = 0; i < owner.getItemCount(); i++) {
            Object item = owner.getItemAt(i);
            // Compared case-insensitively with each item's toString, and the first match wins: "
            // aapl " selects an item shown as "AAPL".
            if (item != null && text.equalsIgnoreCase(item.toString())) {
                owner.setSelectedItem(item);
                return;
            }
        }
        // Reached only when no item matched the text.
        ContractComboBox.fireMessage(owner, text);
    }
}
