/*
 * Builds a ToolbarButton with no menu button and attaches a ToolbarButtonMouseListener, given the
 * entry and its view, to the view.
 */
package jtoolbar;

import javax.swing.JPopupMenu;

import veldaren.ToolBarButtonView;

/**
 * Toolbar entry whose button opens a menu instead of acting itself.
 */
public class MenuToolbarButton extends ToolbarButton {
    private final JPopupMenu menu;

    public MenuToolbarButton(ToolBarButtonView button, JPopupMenu menu) {
        super(button, null);
        this.menu = menu;
        button.addMouseListener(new ToolbarButtonMouseListener(this, button));
    }

    /** Shows the menu below the entry. */
    public void showMenu() {
        // Placed at the entry's height, so the menu opens right below it.
        menu.show(this, 0, getHeight());
    }
}
