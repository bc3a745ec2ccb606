/*
 * Static helpers for building option and settings panels; the private constructor keeps the class
 * from being instantiated.
 */
package trader.common;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Small building blocks of the option and settings panels.
 */
public final class UiFactory {

    /** The gap a spacer leaves, across and down. */
    private static final int GAP = 5;

    private UiFactory() {
    }

    /** A fixed gap between two components of a box layout, either way it runs. */
    public static JComponent createSpacer() {
        // A rigid area of GAP by GAP pixels keeps the same size whether the box runs across or
        // down.
        return (JComponent) Box.createRigidArea(new Dimension(GAP, GAP));
    }
}
