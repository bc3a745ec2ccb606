/*
 * Mouse listener with two modes, chosen by the constructor. For a text field it reacts only to
 * double clicks; for a combo box popup it forwards all five MouseListener events.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.plaf.basic.ComboPopup;

/**
 * A double click on a {@link PopupTextField} selects its whole text and closes its popups; the
 * presses right after that open no popup again. Made for a combo box popup instead, it hands each
 * mouse event of the box on to the popup's own mouse listener.
 */
class PopupMouseListener extends MouseAdapter {

    final PopupTextField<?> field;
    /**
     * Null in field mode. In forwarding mode it must be non-null, since field is then null and a
     * double click would otherwise dereference it.
     */
    private final MouseListener delegate;

    PopupMouseListener(PopupTextField<?> field) {
        this.field = field;
        this.delegate = null;
    }

    PopupMouseListener(ComboPopup popup, MouseListener delegate) {
        this.field = null;
        this.delegate = delegate;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (delegate != null) {
            delegate.mouseClicked(e);
        } else if (e.getClickCount() == 2) {
            field.hideListPopups();
            field.selectAll();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (delegate != null) {
            delegate.mousePressed(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (delegate != null) {
            delegate.mouseReleased(e);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (delegate != null) {
            delegate.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (delegate != null) {
            delegate.mouseExited(e);
        }
    }
}
