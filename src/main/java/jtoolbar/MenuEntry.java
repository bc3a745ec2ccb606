/*
 * ToolbarMenuButton calls getComponent anew each time its menu opens, passing a null hotkey
 * manager and false, and leaves out any entry that returns null.
 */
package jtoolbar;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * An entry of a toolbar button's menu: supplies the menu component, its text and the class of the
 * action behind it.
 */
public interface MenuEntry {

    /**
     * @param hotkeyMgr hotkeys shown beside the entry
     * @param noRemoteOnMac whether remote items are left out on a Mac
     */
    JComponent getComponent(HotkeyMgr hotkeyMgr, boolean noRemoteOnMac);

    Class<?> getActionClass();

    String getText();
}
