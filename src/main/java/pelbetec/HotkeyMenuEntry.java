/*
 * An adapter that lets the hotkey menu treat an existing menu item as both a toolbar menu entry
 * and a Swing menu element. Every MenuElement call goes straight to the wrapped item, so the menu
 * selection manager's mouse and keyboard navigation, highlighting and sub-elements all act on that
 * item. The entry keeps the menu it belongs to next to the item.
 */
package pelbetec;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import jtoolbar.MenuEntry;

/**
 * A menu entry of the hotkey menu standing for an item already in the menu; as a menu element it
 * passes everything on to that item.
 */
abstract class HotkeyMenuEntry implements MenuEntry, MenuElement {
    final HotkeyMenu menu;
    final JMenuItem item;

    HotkeyMenuEntry(HotkeyMenu menu, JMenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public JComponent getComponent(HotkeyMgr hotkeyMgr, boolean noRemoteOnMac) {
        // The manager and the Mac flag are ignored: the entry always shows the item it wraps,
        // whatever window asks for it.
        return item;
    }

    @Override
    public String getText() {
        return item.getText();
    }

    @Override
    public void processMouseEvent(MouseEvent event, MenuElement[] path, MenuSelectionManager manager) {
        item.processMouseEvent(event, path, manager);
    }

    @Override
    public void processKeyEvent(KeyEvent event, MenuElement[] path, MenuSelectionManager manager) {
        item.processKeyEvent(event, path, manager);
    }

    @Override
    public void menuSelectionChanged(boolean isIncluded) {
        item.menuSelectionChanged(isIncluded);
    }

    @Override
    public MenuElement[] getSubElements() {
        return item.getSubElements();
    }

    @Override
    public Component getComponent() {
        return item;
    }
}
