/*
 * Reads the default screen's size once, when the class loads, and keeps it in a constant; the
 * class cannot be instantiated.
 */
package jclient;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Sizes of the screen the application runs on, for windows laid out in proportion to it.
 */
public final class ScreenConstants {

    /** The size of the default screen. */
    public static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

    private ScreenConstants() {
    }
}
