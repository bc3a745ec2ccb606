/*
 * Owns a non-floating tool bar that it inserts into a popup menu at construction: at index 1 when
 * the menu already starts with a ThemeToolBar, else at the top. Buttons added through addButton
 * close the popup when used, and feature buttons also mark their feature. Popup buttons take their
 * enabled state from a PopupButton. Submenu items are kept in a list so their popups can be
 * hidden. The font, state, refresh and dispose methods act on the bar's components.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import feature.selector.IconRegistry;

import jclient.ClientApp;
import jclient.action.SelectorListener;

/**
 * The button bar of a context menu: a row of buttons at the top of the menu (below its header
 * tool bar, ThemeToolBar, when it has one). A button closes the menu when used; a feature button
 * also marks its feature in the selection bar, as the menu items that open features do.
 */
public class PopupMenuManager {

    private final JPopupMenu m_popup;
    private final JToolBar m_bar = new JToolBar();
    /**
     * Only submenu items are kept here; other buttons are reached as children of the bar.
     */
    private final List<SubmenuPopupItem> m_submenus = new ArrayList<SubmenuPopupItem>();

    public PopupMenuManager(JPopupMenu popup) {
        m_popup = popup;
        m_bar.setFloatable(false);
        // Checked once, so a ThemeToolBar added later does not move the bar.
        boolean header = popup.getComponentCount() > 0 && popup.getComponent(0) instanceof ThemeToolBar;
        popup.insert(m_bar, header ? 1 : 0);
    }

    public void addButton(JButton button) {
        m_bar.add(button);
        // Every button added this way closes the menu, whatever else its listeners do.
        button.addActionListener(e -> m_popup.setVisible(false));
    }

    public void addFeatureButton(JButton button, IconRegistry feature) {
        addButton(button);
        button.addActionListener(new SelectorListener(ClientApp.getInstance(), feature));
    }

    /** Adds the button; the holder sets its availability. */
    public void addPopupButton(JButton button, PopupButton holder) {
        addButton(button);
        // attach applies an availability set before the button existed.
        holder.attach(button);
    }

    public void addSubmenuItem(SubmenuPopupItem item) {
        m_submenus.add(item);
        // Submenu buttons skip addButton, so clicking them does not close the popup.
        m_bar.add(item.getButton());
    }

    public void applyFont(Font font) {
        // Only the bar's direct children get the font.
        for (Component c : m_bar.getComponents()) {
            c.setFont(font);
        }
    }

    /** Shows the bar again (the menu became active). */
    public void activate() {
        m_bar.setVisible(true);
    }

    /** Hides the menus the bar's buttons opened. */
    /** Where the menu is on the screen (its bounds while it is not shown). */
    public java.awt.Rectangle getBounds() {
        // While shown, the location is in screen coordinates; otherwise getBounds is relative to
        // the menu's parent.
        return m_popup.isShowing() ? new java.awt.Rectangle(m_popup.getLocationOnScreen(), m_popup.getSize()) : m_popup.getBounds();
    }

    public void hidePopups() {
        for (SubmenuPopupItem item : m_submenus) {
            item.hidePopup();
        }
    }

    /** Forgets the pressed and rollover state of the buttons. */
    public void clearState() {
        for (Component c : m_bar.getComponents()) {
            // Resetting the model flags keeps a reopened menu from showing a button as pressed or
            // hovered.
            if (c instanceof AbstractButton) {
                ((AbstractButton) c).getModel().setRollover(false);
                ((AbstractButton) c).getModel().setPressed(false);
            }
        }
    }

    /** Lays the bar out again. */
    public void refresh() {
        // revalidate queues a new layout and repaint redraws the bar.
        m_bar.revalidate();
        m_bar.repaint();
    }

    /** Takes the bar out of the menu. */
    public void dispose() {
        // Submenu popups close first, so none stays open after its button is gone.
        hidePopups();
        m_bar.removeAll();
        m_popup.remove(m_bar);
    }
}
