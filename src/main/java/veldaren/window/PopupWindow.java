/*
 * Borderless window, owned by another window, that shows one component at a time in the centre of
 * a BorderLayout content pane; setContent swaps that component.
 */
package veldaren.window;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JWindow;

/**
 * Borderless window that shows one content component, e.g. a tooltip with buttons.
 */
public class PopupWindow extends JWindow {
    private JComponent content;

    public PopupWindow(Window owner) {
        super(owner);
        getContentPane().setLayout(new BorderLayout());
    }

    public JComponent getContent() {
        return content;
    }

    /** Replaces the shown component. */
    public void setContent(JComponent content) {
        // The old component is removed first so only one is ever in the centre; sizing and layout
        // are left to the caller.
        if (this.content != null) {
            getContentPane().remove(this.content);
        }
        this.content = content;
        getContentPane().add(content, BorderLayout.CENTER);
    }
}
