/*
 * Resolves each colour once, when the class loads, from a UIManager key with a system colour
 * fallback; a later change of look and feel does not update them.
 */
package obtator.trader.common;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIManager;

/**
 * Colours of the trading windows, from the look and feel where it has them, else the system's.
 */
public class ThemeColors {

    protected ThemeColors() {
    }

    /**
     * UIManager.getColor returns null for a key the current look and feel lacks, which picks the
     * fallback.
     */
    protected static Color ui(String key, Color fallback) {
        Color c = UIManager.getColor(key);
        return c != null ? c : fallback;
    }

    /** Marks a field or row that is active (e.g. a text field whose input method is on). */
    public static final Color HIGHLIGHT = ui("TextField.selectionBackground", SystemColor.textHighlight);

    /** The background of tables and the panels around them. */
    public static final Color BACKGROUND = ui("Table.background", SystemColor.window);

    /** The lines between table cells. */
    public static final Color GRID = ui("Table.gridColor", SystemColor.controlShadow);
}
