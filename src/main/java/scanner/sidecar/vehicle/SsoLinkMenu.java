/*
 * Builds a menu item with the given text. It keeps its own list of the items and registers an
 * SsoActionListener that is given this item.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;

/**
 * A menu item that opens the account portal's links page (single sign-on) for the given items,
 * e.g. the symbols of the scanner rows chosen.
 */
class SsoLinkMenu extends JMenuItem {
    private static final long serialVersionUID = 1L;

    final Collection<Object> items;

    SsoLinkMenu(String text, Collection<?> items) {
        super(text);
        // Copying into a new ArrayList means later changes to the caller's collection do not alter
        // the items this menu holds.
        this.items = new ArrayList<Object>(items);
        addActionListener(new SsoActionListener(this));
    }
}
