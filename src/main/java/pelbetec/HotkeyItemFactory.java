/*
 * Builds the menu items for one kind of hotkey action. Each create call asks the supplier for a
 * fresh action, so with a constructor reference no two items share an action instance. The manager
 * goes to the item so that it can show the bound key.
 */
package pelbetec;

import java.util.function.Supplier;

import javax.swing.JMenuItem;

import trader.action.AlertMenuItem;
import trader.common.tag.ActionGroup;

/**
 * Makes the menu items of one kind of hotkey action: each item runs a new action of that kind and
 * shows the key the hotkey manager binds to it.
 */
public final class HotkeyItemFactory {
    private final Supplier<? extends HotkeyAction> m_actions;

    public HotkeyItemFactory(Supplier<? extends HotkeyAction> actions) {
        m_actions = actions;
    }

    /** @return an item labelled with the action's title */
    public JMenuItem create(HotkeyMgr mgr) {
        return m_actions.get().createMenuItem(mgr);
    }

    /** @return an item labelled with the text of the label key */
    public JMenuItem create(HotkeyMgr mgr, ActionGroup label) {
        // The label key replaces the action's own title; AlertMenuItem gets the manager, a new
        // action and the label.
        return new AlertMenuItem(mgr, m_actions.get(), label).createMenuItem();
    }
}
