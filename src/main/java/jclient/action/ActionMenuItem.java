/*
 * Menu item that keeps its ActionGroup and listener after construction so that refresh can read
 * them again. create is the public way to make one and also sets an optional accelerator. Nothing
 * in the item calls refresh, so the menu that owns it must.
 */
package jclient.action;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import trader.common.tag.ActionGroup;

/**
 * A menu item named by a label key that runs a listener; refresh() takes the label's current text
 * again and, for a listener that is an Action, its enabled state (menus refresh their items before
 * each show).
 */
public class ActionMenuItem extends JMenuItem {
    private final ActionGroup group;
    private final ActionListener listener;

    protected ActionMenuItem(ActionGroup group, Icon icon, ActionListener listener) {
        super(group.getText(), icon);
        this.group = group;
        this.listener = listener;
        // A null listener gives an item that does nothing when chosen.
        if (listener != null) {
            addActionListener(listener);
        }
    }

    /** The item for the label key, with its icon (may be null), listener and accelerator (may be null). */
    public static ActionMenuItem create(ActionGroup group, Icon icon, ActionListener listener, KeyStroke accelerator) {
        ActionMenuItem item = new ActionMenuItem(group, icon, listener);
        if (accelerator != null) {
            item.setAccelerator(accelerator);
        }
        return item;
    }

    public ActionGroup getGroup() {
        return group;
    }

    public void refresh() {
        setText(group.getText());
        // Listeners that are not Actions leave the item's enabled state as it was.
        if (listener instanceof Action) {
            setEnabled(((Action) listener).isEnabled());
        }
    }
}
