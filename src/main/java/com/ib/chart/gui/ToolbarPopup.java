/*
 * Popup menu that is added as a mouse listener to the chart tool bar. It is built either with the
 * configure entry alone, or with an item's entries, a separator and the configure entry. It is
 * shown at the mouse position when a press or release is the platform's popup trigger.
 */
package com.ib.chart.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;

import jclient.popup.WindowPopupMenu;

import trader.action.ReflectiveAction;

/**
 * The right-click menu of the chart tool bar: the actions of the item clicked, then the entry
 * that configures the tool bar.
 */
class ToolbarPopup extends WindowPopupMenu implements MouseListener {

    ToolbarPopup(ReflectiveAction configureAction) {
        addItem(new JMenuItem(configureAction));
    }

    ToolbarPopup(ToolbarItemActions itemActions, ReflectiveAction configureAction) {
        for (JMenuItem item : itemActions.getItems()) {
            addItem(item);
        }
        // The separator appears only in the menu that has item entries above the configure entry.
        getMenu().addSeparator();
        addItem(new JMenuItem(configureAction));
    }

    /**
     * Both press and release are checked because platforms differ in which of the two events
     * reports the popup trigger. Packing first sizes the menu to its current entries.
     */
    private void maybeShow(MouseEvent e) {
        if (e.isPopupTrigger()) {
            getMenu().pack();
            getMenu().show(e.getComponent(), e.getX(), e.getY());
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        maybeShow(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        maybeShow(e);
    }

    /**
     * Clicks and enter and exit events are ignored; only a press or a release can open the menu.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
