/*
 * Reads the table selection colours from UIManager at each call, so highlighted portfolio cells
 * look like selected ones. A fixed fallback pair is used when the look and feel lacks them.
 */
package jalrotor.base;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours that mark portfolio cells (closed positions, last liquidation): the table's selection
 * colours of the look and feel.
 */
public final class PortfolioColors {
    private PortfolioColors() {
    }

    public static Color getHighlightForeground() {
        Color c = UIManager.getColor("Table.selectionForeground");
        return c == null ? Color.BLACK : c;
    }

    public static Color getHighlightBackground() {
        Color c = UIManager.getColor("Table.selectionBackground");
        return c == null ? new Color(0xFF, 0xF0, 0xB0) : c;
    }
}
