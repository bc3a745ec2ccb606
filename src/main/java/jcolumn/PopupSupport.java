/*
 * Keeps at most one popup window open for table cells. showPopup closes any popup already showing,
 * makes a new window owned by the clicked component's window, sizes it to the content and places
 * it at the click in screen coordinates. showLink builds an underlined link label and shows it the
 * same way. The popup lives in a static field that isShowing, refreshPopup and hidePopup also
 * read, so every caller shares it.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jutils.ArrayUtils;

import veldaren.window.PopupWindow;

/**
 * The one popup that table cells open on a click (a cell's details, a link): a new popup replaces
 * the one showing.
 */
public final class PopupSupport {

    /**
     * Null when no popup is open; hidePopup clears it.
     */
    private static PopupWindow popup;

    private PopupSupport() {
    }

    /** Shows the content in a popup at the event's point on its component. */
    public static void showPopup(MouseEvent event, JComponent content) {
        // Closing any current popup first keeps no more than one open.
        hidePopup();
        Component source = (Component) event.getSource();
        Window owner = SwingUtilities.getWindowAncestor(source);
        popup = new PopupWindow(owner);
        popup.setContent(content);
        // Packed before it is placed, so it already has its content's size.
        popup.pack();
        Point p = new Point(event.getPoint());
        // The event point is relative to its component; converting it in place makes it a screen
        // point for setLocation.
        SwingUtilities.convertPointToScreen(p, source);
        popup.setLocation(p);
        popup.setVisible(true);
    }

    /**
     * Shows a link in a popup at the event's point: its text (the url itself when empty), the icon
     * and the tool tip when given; a click opens the url in the browser, and closes the popup when
     * closeOnClick is set.
     */
    public static void showLink(MouseEvent event, final String url, String text, Icon icon, String toolTip,
            final boolean closeOnClick) {
        // When the text is empty, the url itself becomes the label.
        JLabel link = new JLabel("<html><u>" + (ArrayUtils.isNotEmpty(text) ? text : url) + "</u></html>", icon,
                JLabel.LEFT);
        link.setToolTipText(toolTip);
        link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The listener captures url and closeOnClick, which is why they are final.
                openUrl(url);
                if (closeOnClick) {
                    hidePopup();
                }
            }
        });
        showPopup(event, link);
    }

    static void openUrl(String url) {
        try {
            // Any failure, such as a malformed url or a desktop that cannot browse, is logged
            // through ArrayUtils.err instead of being thrown.
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            ArrayUtils.err("cannot open " + url + ": " + e);
        }
    }

    /** True while the popup shows this content. */
    public static boolean isShowing(JComponent content) {
        // Compares the content by identity, so only the exact component passed to showPopup
        // counts.
        return popup != null && popup.isVisible() && popup.getContent() == content;
    }

    /** Lays the showing popup out again for its changed content. */
    public static void refreshPopup() {
        // Does nothing when there is no popup or it is hidden.
        if (popup != null && popup.isVisible()) {
            popup.pack();
            popup.repaint();
        }
    }

    static void hidePopup() {
        if (popup != null) {
            // Disposing and then clearing the field means a second call does nothing.
            popup.dispose();
            popup = null;
        }
    }
}
