/*
 * Popup menu base whose name serves as both label and component name, with app() giving the shared
 * ClientApp.
 */
package pelbetec;

import javax.swing.JPopupMenu;

import jclient.ClientApp;

/**
 * Base of the application's popup menus.
 */
public abstract class BasePopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    protected BasePopupMenu(String name) {
        super(name);
        setName(name);
    }

    protected static ClientApp app() {
        return ClientApp.getInstance();
    }
}
