/*
 * Enables its menu item only while the main window's view options report the order toggle as
 * enabled; the stored menu is not consulted.
 */
package pelbetec;

import javax.swing.JMenuItem;

import jclient.MainWindow;

class OrderToggleMenuItem extends MenuItemUpdater
{
    final HotkeyMenu viewMenu;

    OrderToggleMenuItem(HotkeyMenu menu, JMenuItem jmenu)
    {
        this.viewMenu = menu;
        super(jmenu);
    }

    @Override
    boolean isEnabled()
    {
        return MainWindow.getInstance().getViewOptions().isOrderToggleEnabled();
    }
}
