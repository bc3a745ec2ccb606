/*
 * A button tied to a ButtonMode, built either from a mode whose name it takes or from a listener,
 * in which case it gets the DEFAULT mode. Neither constructor lets it take keyboard focus, so
 * clicking it leaves the focus where it was in the window.
 */
package trader.common;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The button of a window's button mode, shown beside its close button (WindowButtonHolder puts it
 * right after a leading close button), or a button that runs a listener of the window.
 */
public class ModeButton extends JButton {
    private static final long serialVersionUID = 1L;

    private final ButtonMode mode;

    public ModeButton(ButtonMode mode) {
        this.mode = mode;
        setName(mode.getName());
        setFocusable(false);
    }

    /** A button that runs the listener when clicked; its mode is ButtonMode.DEFAULT. */
    public ModeButton(ActionListener listener) {
        // This constructor sets no component name, unlike the mode constructor.
        this.mode = ButtonMode.DEFAULT;
        setFocusable(false);
        addActionListener(listener);
    }

    public ButtonMode getMode() {
        return mode;
    }
}
