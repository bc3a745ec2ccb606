package jtoolbar;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

/**
 * Toolbar entry whose button opens a menu instead of acting itself.
 */
public class MenuToolbarButton extends ToolbarButton {
    private final JPopupMenu menu;

    public MenuToolbarButton(AbstractButton button, JPopupMenu menu) {
        super(button, null);
        this.menu = menu;
    }

    /** Shows the menu below the entry. */
    public void showMenu() {
        menu.show(this, 0, getHeight());
    }
}
