/*
 * A type check on menu children; subclasses of the listed Swing types count too, since the test
 * uses instanceof.
 */
package veldaren.plaf;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Tells which menu children a menu can scale: items and sub-menus, labels, panels and separators.
 */
public final class ScaleSupport {

    private ScaleSupport() {
    }

    public static boolean isSupported(Component component) {
        // JMenu extends JMenuItem, so sub-menus pass the first test; null fails every test and
        // gives false.
        return component instanceof JMenuItem
                || component instanceof JLabel
                || component instanceof JPanel
                || component instanceof JSeparator;
    }
}
