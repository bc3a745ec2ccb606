/*
 * A focus-free button that closes its window. It sends the window a closing event, as the title
 * bar close box does, so the window's listeners and close operation decide what happens.
 */
package trader.common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * The close button among a window's buttons: clicking it closes the window as its own close box
 * would, so the window's close handling runs.
 */
public class CloseButton extends JButton {
    private static final long serialVersionUID = 1L;

    private final Window window;

    public CloseButton(Window window) {
        super(ButtonConfig.CLOSE.getIcon());
        this.window = window;
        setRolloverIcon(ButtonConfig.CLOSE.getRolloverIcon());
        setPressedIcon(ButtonConfig.CLOSE.getPressedIcon());
        // Not focusable, so clicking it leaves keyboard focus with the window's content.
        setFocusable(false);
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A WINDOW_CLOSING event runs the window's listeners and its default close
                // operation; calling dispose directly would skip them.
                CloseButton.this.window.dispatchEvent(new WindowEvent(CloseButton.this.window, WindowEvent.WINDOW_CLOSING));
            }
        });
    }

    public Window getWindow() {
        return window;
    }
}
