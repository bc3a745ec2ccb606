/*
 * Enables its menu item only while the main window's view options report the chart toggle as
 * enabled; the stored menu is not consulted.
 */
package pelbetec;

import javax.swing.JMenuItem;

import jclient.MainWindow;

class ChartToggleMenuItem extends MenuItemUpdater
{
    final HotkeyMenu viewMenu;
    
    ChartToggleMenuItem(HotkeyMenu menu, JMenuItem jmenu)
    {
        this.viewMenu = menu;
        super(jmenu);
    }

    @Override
    boolean isEnabled()
    {
        return MainWindow.getInstance().getViewOptions().isChartToggleEnabled();
    }
}
