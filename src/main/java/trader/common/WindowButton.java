/*
 * A non-focusable button that stands for a window. Its icon comes from the given button config, or
 * else from the window's first icon image scaled to 16 pixels. Its tooltip is the frame title, and
 * a click raises and focuses the window.
 */
package trader.common;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * The button that stands for a window among its own window buttons (the default button
 * WindowButtonHolder gives each window): it shows the given icon, or else the window's icon image,
 * with the window's title as tooltip; a click brings the window to the front.
 */
public class WindowButton extends JButton {
    private static final long serialVersionUID = 1L;

    private static final int ICON_SIZE = 16;

    private final Window window;

    /** @param icon the icon to show; null for the window's own icon image */
    public WindowButton(Window window, ButtonConfig icon) {
        this.window = window;
        setFocusable(false);
        if (icon != null) {
            setIcon(icon.getIcon());
        } else {
            // Only the first icon image is used. A window without icon images leaves the button
            // with no icon at all.
            List<Image> images = window.getIconImages();
            if (!images.isEmpty())
                setIcon(new ImageIcon(images.get(0).getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_SMOOTH)));
        }
        // Only a Frame supplies a tooltip here; for any other kind of window the tooltip stays
        // unset.
        if (window instanceof Frame)
            setToolTipText(((Frame) window).getTitle());
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The window is brought to the front first, then asked for focus, so it is on top
                // when it takes the keyboard.
                WindowButton.this.window.toFront();
                WindowButton.this.window.requestFocus();
            }
        });
    }

    public Window getWindow() {
        return window;
    }
}
