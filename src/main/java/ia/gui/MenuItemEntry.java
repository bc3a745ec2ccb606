/*
 * Adapts a JMenuItem to MenuEntry: the item itself is returned as the component, whatever hotkey
 * manager or Mac flag is passed, and its text is read from the item on each call.
 */
package ia.gui;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import pelbetec.HotkeyMgr;

import jtoolbar.MenuEntry;

class MenuItemEntry implements MenuEntry {

    final JMenuItem menuItem;
    final IaGuiTools owner;

    MenuItemEntry(IaGuiTools owner, JMenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public JComponent getComponent(HotkeyMgr hotkeyMgr, boolean noRemoteOnMac) {
        return menuItem;
    }

    @Override
    public Class<?> getActionClass() { return AbstractAction.class; }

    @Override
    public String getText() { return menuItem.getText(); }
}
