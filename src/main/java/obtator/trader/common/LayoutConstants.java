/*
 * Holds shared spacing; INDENT is 15 pixels wide with no height, so it adds only horizontal space.
 */
package obtator.trader.common;

import java.awt.Dimension;

/**
 * Spacing shared by the labels and panels.
 */
public final class LayoutConstants {
    /** Left indent of an indented label. */
    public static final Dimension INDENT = new Dimension(15, 0);

    private LayoutConstants() { }
}
