/*
 * Wraps a HotkeyAction as an Action2. doAction chooses the component to act on, lifting a table
 * row menu's item to the table. It then runs the hotkey action with the application instance and
 * that component, and passes a HotkeyException to ArrayUtils.warn instead of throwing it. The
 * owner serves two roles: a component to act on, or a HotkeyMgr whose key binding createMenuItem
 * shows as the accelerator. getMenuItem and build both go through createMenuItem, which makes a
 * new item on every call.
 */
package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * A menu or button action that runs a hotkey action on the component it is invoked from. When
 * made with a hotkey manager, its menu item shows the key the manager binds to the action.
 */
public class AlertMenuItem extends Action2 {

    private final Object m_owner;
    private final HotkeyAction m_action;
    private final boolean m_showHotkey;

    /**
     * @param owner the hotkey manager whose key for the action is shown, or the component the
     * action acts on when invoked from elsewhere; may be null
     */
    public AlertMenuItem(Object owner, HotkeyAction action) {
        this(owner, action, action.getTitle());
    }

    public AlertMenuItem(Object owner, HotkeyAction action, String text) {
        super(text);
        m_owner = owner;
        m_action = action;
        // The text and icon constructors always show the key; only the four-argument tag
        // constructor can turn it off.
        m_showHotkey = true;
    }

    public AlertMenuItem(Object owner, HotkeyAction action, ActionGroup tag) {
        this(owner, action, tag, true);
    }

    /** @param showHotkey whether the menu item shows the action's key */
    public AlertMenuItem(Object owner, HotkeyAction action, ActionGroup tag, boolean showHotkey) {
        super(tag);
        m_owner = owner;
        m_action = action;
        m_showHotkey = showHotkey;
    }

    public AlertMenuItem(Object owner, HotkeyAction action, ActionGroup tag, ButtonConfig icon) {
        super(tag, icon);
        m_owner = owner;
        m_action = action;
        m_showHotkey = true;
    }

    public HotkeyAction getAction() {
        return m_action;
    }

    public Class<? extends HotkeyAction> getActionClass() {
        return m_action.getClass();
    }

    @Override
    public void doAction(ActionEvent e) {
        // The event source is used when it is a Component, then the owner when it is one;
        // otherwise null. For example, a null event with a HotkeyMgr owner gives a null source.
        Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource()
                : m_owner instanceof Component ? (Component) m_owner : null;
        // A menu item's parent is its popup, and the popup's invoker is the component that opened
        // it.
        if (source != null && source.getParent() instanceof JPopupMenu && ((JPopupMenu) source.getParent()).getInvoker() instanceof JTable) {
            source = ((JPopupMenu) source.getParent()).getInvoker(); // a table's row menu acts for the table, as its keys do
        }
        try {
            // Exceptions other than HotkeyException reach the caller of doAction.
            m_action.performWithEvent(ClientApp.getInstance(), source, e);
        } catch (HotkeyException he) {
            ArrayUtils.warn(he.toString());
        }
    }

    /** @return a new menu item for the action, with its key when a hotkey manager binds one */
    public JMenuItem createMenuItem() {
        JMenuItem item = new JMenuItem(this);
        if (m_showHotkey && m_owner instanceof HotkeyMgr) {
            for (Hotkey hotkey : ((HotkeyMgr) m_owner).getHotkeys()) {
                // Exact class equality means a subclass of the action does not match. Mouse
                // bindings are skipped because they cannot become a KeyStroke, and the first match
                // wins.
                if (!hotkey.isMouse() && hotkey.getAction() != null && hotkey.getAction().getClass() == m_action.getClass()) {
                    item.setAccelerator(KeyStroke.getKeyStroke(hotkey.getCode(), hotkey.getModifiers()));
                    break;
                }
            }
        }
        return item;
    }

    public JMenuItem getMenuItem() {
        // No item is cached; each call returns a new one.
        return createMenuItem();
    }

    /** @return a menu item for the action, labelled with the tag's text */
    public JMenuItem build(ActionGroup tag) {
        JMenuItem item = createMenuItem();
        // setText renames only this item; the action's own name stays unchanged.
        item.setText(tag.getText());
        return item;
    }
}
