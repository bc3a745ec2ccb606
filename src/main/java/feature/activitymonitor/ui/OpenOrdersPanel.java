/*
 * Supplies row colours: the palette background, and a darker variant of it for alternate rows.
 */
package feature.activitymonitor.ui;

import java.awt.Color;

import jutils.Palette;

/** The open orders panel of the activity monitor; its row colours are shared by the reports shown beside it. */
@SuppressWarnings("serial")
class OpenOrdersPanel extends javax.swing.JPanel {

    static Color backgroundColor() {
        return Palette.BACKGROUND;
    }

    /** The background of every other row: a shade darker. */
    static Color alternateBackgroundColor() {
        Color c = Palette.BACKGROUND;
        // Red and green drop by 12 and blue by 8, clamped at 0. A background of 240,240,240 gives
        // 228,228,232, and a red of 5 becomes 0.
        return new Color(Math.max(0, c.getRed() - 12), Math.max(0, c.getGreen() - 12), Math.max(0, c.getBlue() - 8));
    }
}
