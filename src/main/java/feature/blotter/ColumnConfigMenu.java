/*
 * Builds the column menu item that opens the configuration manager at one table's page.
 */
package feature.blotter;

import javax.swing.JMenuItem;

import jclient.ClientApp;

/**
 * The "Configure Columns..." item of a table's column menu: it opens the configuration window at
 * the table's page (the look of the table names the settings node, the table's name its page).
 */
public final class ColumnConfigMenu {

    private ColumnConfigMenu() {
    }

    public static JMenuItem createItem(String lookAndFeel, String tableName) {
        JMenuItem item = new JMenuItem("Configure Columns...");
        // The owner window is looked up when the item is clicked, not when it is made, so it is
        // whichever window holds the item at that moment.
        item.addActionListener(e -> ClientApp.getInstance().getConfigManager().open(lookAndFeel, tableName,
                javax.swing.SwingUtilities.getWindowAncestor(item)));
        return item;
    }
}
