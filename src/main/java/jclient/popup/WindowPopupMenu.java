/*
 * Holds a themed popup menu and the components it is attached to. A shared mouse handler on those
 * components calls showFor, which runs the beforeShow hook and then shows the menu at the mouse.
 * show places the menu beside a component instead. destroy detaches the handler from every
 * component, hides the menu and empties it.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import obtator.trader.common.traverse.Direction;
import obtator.trader.common.traverse.PopupTrigger;

import veldaren.ThemedPopupMenu;

/**
 * A popup menu of a window: items are added to it, and it is attached to the components it pops
 * up on. Subclasses can rebuild it in {@link #beforeShow(MouseEvent)} each time it shows.
 */
public class WindowPopupMenu {

    private final ThemedPopupMenu m_menu = new ThemedPopupMenu();
    private final List<Component> m_attached = new ArrayList<Component>();
    /**
     * One handler instance is shared by all attached components, so destroy removes that same
     * instance from each of them.
     */
    private final MouseAdapter m_mouseHandler = new WindowPopupMouseHandler(this);

    public ThemedPopupMenu getMenu() {
        return m_menu;
    }

    public void addItem(JMenuItem item) {
        m_menu.add(item);
    }

    /** Pops the menu up on the component when the user presses the popup trigger there. */
    public void attach(Component component, PopupTrigger trigger) {
        component.addMouseListener(m_mouseHandler);
        m_attached.add(component);
    }

    /** Called before the menu shows for the mouse event; the menu is then shown as it is. */
    protected void beforeShow(MouseEvent e) {
        // pack sizes the menu to its current items before it shows.
        m_menu.pack();
    }

    /** Shows the menu for the mouse event at the point of the event. */
    void showFor(MouseEvent e) {
        beforeShow(e);
        m_menu.show(e.getComponent(), e.getX(), e.getY());
    }

    /** Shows the menu next to the component: below it for DOWN, above it otherwise. */
    public void show(Component parent, Direction direction) {
        m_menu.pack();
        // Packing first makes the preferred height current. Example: a parent 20 px high and a
        // menu 100 px high give y = 20 for DOWN and y = -100 otherwise, so the menu's bottom then
        // touches the parent's top.
        int y = direction == Direction.DOWN ? parent.getHeight() : -m_menu.getPreferredSize().height;
        m_menu.show(parent, 0, y);
    }

    /** Detaches the menu from its components and removes its items. */
    public void destroy() {
        for (Component component : m_attached) {
            component.removeMouseListener(m_mouseHandler);
        }
        m_attached.clear();
        m_menu.setVisible(false);
        m_menu.removeAll();
    }
}
