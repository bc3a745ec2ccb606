/*
 * Keeps a menu item's enabled and visible state in step with the cancel handler that HotkeyMenu
 * holds for viewMenu. Each check asks that handler about the main window's current selection.
 */
package pelbetec;

import javax.swing.JMenuItem;

import pelbetec.selection.SelectionLookup;
import jclient.MainWindow;

class CancelToggleMenuItem extends MenuItemUpdater
{
    final HotkeyMenu viewMenu;

    CancelToggleMenuItem(HotkeyMenu menu, JMenuItem jmenu)
    {
        this.viewMenu = menu;
        super(jmenu);
    }

    @Override
    boolean isEnabled()
    {
        return HotkeyMenu.getCancelHandler(viewMenu).isEnabledFor(SelectionLookup.forWindow(MainWindow.getInstance()));
    }

    @Override
    boolean isVisible()
    {
        return HotkeyMenu.getCancelHandler(viewMenu).isVisibleFor(SelectionLookup.forWindow(MainWindow.getInstance()));
    }
}
