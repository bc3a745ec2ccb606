/*
 * A JFrame whose getMainArea returns its content pane, the container that other code attaches its
 * mouse listeners to.
 */
package veldaren.plaf;

import java.awt.Container;

import javax.swing.JFrame;

/**
 * A frame of the program. Its main area is the part that holds the window's content; tables add
 * their mouse listeners there so that clicks beside the rows reach them too.
 */
public class JtsFrame extends JFrame {

    public JtsFrame(String title) {
        super(title);
    }

    /** The area that holds the frame's content. */
    public Container getMainArea() {
        return getContentPane();
    }
}
