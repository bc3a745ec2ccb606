/*
 * Mirrors a HotkeyMenu popup into a menu-bar JMenu. refreshItems first asks the popup to refresh
 * its actions, then clears this menu and copies the popup's components recursively. Separators
 * stay separators. Submenus become new submenus with the same text, icon and enabled state. Plain
 * items become new items that point the popup at the focused component and then click the original
 * item. The copies hold no actions of their own, so the popup's items stay the one place where
 * behaviour lives.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import pelbetec.HotkeyMenu;

import trader.common.tag.ActionGroup;

/**
 * A menu-bar menu showing the items of a hotkey popup menu; refreshItems copies them again, so the
 * menu follows the popup's current actions. A copied item clicks the popup's item, for the
 * component that has the keyboard focus.
 */
public class ExtendedMenu extends JMenu {
    private static final long serialVersionUID = 1L;

    private final HotkeyMenu source;

    public ExtendedMenu(String text, HotkeyMenu source) {
        super(text);
        this.source = source;
    }

    public static ExtendedMenu create(ActionGroup label, HotkeyMenu source) {
        return new ExtendedMenu(label.getText(), source);
    }

    public HotkeyMenu getSource() {
        return source;
    }

    /** Rebuilds the menu from the popup's items. */
    public void refreshItems() {
        // The popup refreshes first so the copies show its current actions; removeAll then drops
        // the previous copies, so repeated refreshes do not pile up items.
        source.refreshActions();
        removeAll();
        copyItems(source.getComponents(), this, this);
    }

    /**
     * Walks the items in order and appends to target. owner is passed down unchanged, so items
     * deep in submenus still reach the same popup. Components that are not separators, menus or
     * items are skipped.
     */
    private static void copyItems(Component[] items, JMenu target, ExtendedMenu owner) {
        for (Component c : items) {
            if (c instanceof JSeparator) {
                target.addSeparator();
            } else if (c instanceof JMenu menu) {
                JMenu copy = new JMenu(menu.getText());
                copy.setIcon(menu.getIcon());
                copy.setEnabled(menu.isEnabled());
                copyItems(menu.getMenuComponents(), copy, owner);
                target.add(copy);
            } else if (c instanceof JMenuItem item) {
                JMenuItem copy = new JMenuItem(item.getText(), item.getIcon());
                copy.setEnabled(item.isEnabled());
                copy.setVisible(item.isVisible());
                copy.setAccelerator(item.getAccelerator());
                copy.addActionListener(e -> {
                    // as a popup acts for its invoker, the copy acts for the component the user works in (its
                    // window keeps it as the permanent focus owner while the menu bar holds the focus)
                    java.awt.Component focus = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
                    // When no component holds the permanent focus, the menu itself stands as
                    // invoker, so the popup never gets a null invoker here.
                    owner.getSource().setInvoker(focus != null ? focus : owner);
                    // doClick(0) fires the original item's action at once, with no pressed-look
                    // delay.
                    item.doClick(0);
                });
                target.add(copy);
            }
        }
    }
}
