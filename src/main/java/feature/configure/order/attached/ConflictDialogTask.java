/*
 * Builds a message from a localized heading plus one localized line per conflicting SelectorItem,
 * and shows it in an information dialog over the main frame.
 */
package feature.configure.order.attached;

import java.util.Set;

import javax.swing.JOptionPane;

import jclient.ClientWindow;

import ji18n.Language;

import feature.selector.SelectorItem;

/**
 * Tells the user that the order presets used features that are not shown (the selector items
 * named).
 */
class ConflictDialogTask implements Runnable {
    final Set<SelectorItem> conflicts;

    ConflictDialogTask(Set<SelectorItem> conflicts) {
        this.conflicts = conflicts;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder(Language.get("Presets_Use_Hidden_Features"));
        // Lines follow the set's iteration order. An empty set shows the heading alone.
        for (SelectorItem item : conflicts) {
            text.append('\n').append(Language.get(item.key()));
        }
        JOptionPane.showMessageDialog(ClientWindow.getMainFrame(), text.toString(), Language.get("Order_Presets"), JOptionPane.INFORMATION_MESSAGE);
    }
}
