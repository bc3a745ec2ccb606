/*
 * Combines a JTextField and a button into a drop-down that shows the given content in a
 * PopupWindow owned by the selector's window. The listener classes call back through the
 * package-level static methods, which read and change the selector's private fields. togglePopup,
 * setPopupVisible and commitEdit are the entry points. Opening needs the selector to be showing.
 * It rebuilds the popup when the window has changed, moves a window listener to that window,
 * places the popup under the selector and defers showing it to a later event.
 */
package com.ib.chart.charting;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.ib.chart.charting.gui.PopupWindow;

/**
 * A text field with a drop-down: the button, a click on the field or the down arrow opens the
 * content under the field (escape closes it); enter or leaving the field commits the text, which
 * the action listeners are told. Moving or resizing the selector, or its window losing focus to
 * any window but the drop-down, closes the drop-down.
 */
public class DropDownSelector extends JPanel {

    private final JTextField field = new JTextField();
    private final JButton button = new JButton("\u25BE");
    private final JComponent content;
    /**
     * Copy-on-write, so a listener may add or remove listeners while commitEdit is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<>();
    private PopupWindow popup;
    /**
     * Set to true each time an open is requested. Only deactivate clears it; closing the popup
     * leaves it as it is.
     */
    private boolean active;
    /**
     * The listener and the window it is registered on are kept as a pair, so the listener can be
     * removed from the old window when the selector ends up in another one.
     */
    private WindowFocusListener2 windowListener;
    private Window listenedWindow;

    public DropDownSelector(JComponent content) {
        super(new BorderLayout());
        this.content = content;
        add(field, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
        button.addActionListener(new EditActionListener(this));
        field.addMouseListener(new MouseClickListener(this));
        field.addKeyListener(new KeyNavListener(this));
        field.addFocusListener(new FocusLostListener(this));
        field.addActionListener(new ToggleActionListener(this));
        addComponentListener(new ResizeListener(this));
    }

    public String getText() {
        return field.getText();
    }

    public void setText(String text) {
        field.setText(text);
    }

    /** Told the text each time it is committed. */
    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener) {
        listeners.remove(listener);
    }

    static void togglePopup(DropDownSelector selector) {
        setPopupVisible(selector, !isPopupOpen(selector));
    }

    static boolean isPopupOpen(DropDownSelector selector) {
        return selector.popup != null && selector.popup.isVisible();
    }

    static boolean isActive(DropDownSelector selector) {
        return selector.active;
    }

    static void deactivate(DropDownSelector selector) {
        selector.active = false;
    }

    static PopupWindow getPopup(DropDownSelector selector) {
        return selector.popup;
    }

    /** Closes the drop-down and tells the listeners the text. */
    static void commitEdit(DropDownSelector selector) {
        // The popup is closed before the listeners are called. The event's command string carries
        // the field text.
        setPopupVisible(selector, false);
        ActionEvent event = new ActionEvent(selector, ActionEvent.ACTION_PERFORMED, selector.getText());
        for (ActionListener listener : selector.listeners) {
            listener.actionPerformed(event);
        }
    }

    /** Opens the drop-down under the field (shown once the event is handled) or closes it. */
    static void setPopupVisible(DropDownSelector selector, boolean visible) {
        if (!visible) {
            if (selector.popup != null) {
                selector.popup.setVisible(false);
            }
            return;
        }
        // Placing the popup needs getLocationOnScreen, which needs a showing component, so an open
        // request for a hidden selector is dropped.
        if (!selector.isShowing()) {
            return;
        }
        Window window = SwingUtilities.getWindowAncestor(selector);
        // The popup is created lazily. It is built again when the selector now sits in a different
        // window, because a window's owner is fixed when it is created.
        if (selector.popup == null || selector.popup.getOwner() != window) {
            selector.popup = new PopupWindow(window, selector.content);
        }
        // The listener is registered once per window. When the selector moves to another window,
        // the old listener is removed before a new one is added, so the previous window's events
        // stop reaching it.
        if (selector.listenedWindow != window) {
            if (selector.listenedWindow != null) {
                selector.listenedWindow.removeWindowListener(selector.windowListener);
            }
            selector.windowListener = new WindowFocusListener2(selector);
            window.addWindowListener(selector.windowListener);
            selector.listenedWindow = window;
        }
        // Packing sizes the popup to its content's preferred size before it is positioned.
        selector.popup.pack();
        Point at = selector.getLocationOnScreen();
        // The popup is flush with the selector's left edge and just below its bottom. For example,
        // a selector at screen point (100, 200) that is 24 pixels high puts the popup at (100,
        // 224).
        selector.popup.setLocation(at.x, at.y + selector.getHeight());
        selector.active = true;
        SwingUtilities.invokeLater(new ShowPanelTask(selector));
    }
}
