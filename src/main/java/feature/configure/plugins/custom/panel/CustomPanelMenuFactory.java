/*
 * Holds one selection context and makes menu items that, when chosen, ask the application's config
 * manager to open the node whose key is the context's string form.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import pelbetec.selection.Context;

import trader.common.tag.ActionGroup;

/**
 * Makes the menu items that open the configuration of a kind of panel (the panels of one
 * selection context, e.g. the quote matrix): the item opens the settings tree at the context's
 * node.
 */
public final class CustomPanelMenuFactory {
    private final Context context;

    private CustomPanelMenuFactory(Context context) {
        this.context = context;
    }

    public static CustomPanelMenuFactory forContext(Context context) {
        return new CustomPanelMenuFactory(context);
    }

    /** An item with the label's text opening the settings of the context's panels. */
    public JMenuItem createMenuItem(ActionGroup label) {
        JMenuItem item = new JMenuItem(label.getText());
        // The lookup runs at click time; String.valueOf gives the context's toString, or "null"
        // for a null context.
        item.addActionListener(e -> ClientApp.getInstance().getConfigManager().openNode(String.valueOf(context)));
        return item;
    }
}
