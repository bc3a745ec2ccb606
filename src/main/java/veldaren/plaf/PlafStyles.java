/*
 * Holds a font read once from the UIManager defaults when the class loads, so a later change of
 * look does not alter it.
 */
package veldaren.plaf;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of the look's shared elements.
 */
public final class PlafStyles {

    /** Font of the titles of titled borders: the look's titled border font. */
    public static final Font BORDER_TITLE = UIManager.getFont("TitledBorder.font");

    private PlafStyles() {
    }
}
