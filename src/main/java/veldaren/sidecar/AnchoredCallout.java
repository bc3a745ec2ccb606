/*
 * Shows a component in an owned window beside an anchor rectangle. The constructor builds the
 * window and a focus listener, and display packs and places it. Losing focus destroys it and calls
 * the listener's onCancel, while calling destroy directly closes it without telling the listener.
 */
package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.UIManager;

import feature.selector.menu.MenuActionListener;

/**
 * Small window showing a component beside a screen area, to the right of it or, without room
 * there, to the left. Clicking elsewhere closes it and tells the listener it was cancelled.
 */
public class AnchoredCallout {
    private final JWindow window;
    private final Rectangle anchor;
    private final MenuActionListener listener;
    private boolean destroyed;

    public AnchoredCallout(Window owner, Component body, Rectangle anchor, MenuActionListener listener) {
        // Copied so later changes to the caller's rectangle do not move the callout.
        this.anchor = new Rectangle(anchor);
        this.listener = listener;
        window = new JWindow(owner);
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlDkShadow")));
        content.add(body, BorderLayout.CENTER);
        window.setContentPane(content);
        window.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                // destroy sets the flag, so a focus loss that arrives after an explicit destroy
                // does not also report a cancel.
                if (!destroyed) {
                    destroy();
                    AnchoredCallout.this.listener.onCancel();
                }
            }
        });
    }

    /** Shows the callout beside its anchor, kept on the anchor's screen. */
    public void display() {
        // Packed first so the placement below uses the real size.
        window.pack();
        Dimension size = window.getSize();
        Rectangle screen = window.getGraphicsConfiguration().getBounds();
        int x = anchor.x + anchor.width;
        if (x + size.width > screen.x + screen.width) {
            // Flips to the left when the right side overflows. An anchor at x 1200, width 50, with
            // a callout 200 wide on a screen ending at 1280 gives 1250, which is too far, so x
            // becomes 1000; x never goes left of the screen.
            x = Math.max(screen.x, anchor.x - size.width);
        }
        // Starts at the anchor's top but is pulled up to fit: a window 300 high at anchor y 900 on
        // a 1024-high screen gets y 724.
        int y = Math.max(screen.y, Math.min(anchor.y, screen.y + screen.height - size.height));
        window.setLocation(x, y);
        window.setVisible(true);
    }

    /** Closes the callout for good. */
    public void destroy() {
        destroyed = true;
        window.dispose();
    }
}
