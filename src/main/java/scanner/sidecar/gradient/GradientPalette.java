/*
 * Immutable pair of fill and outline colours. GradientColors builds one per step, and EMPTY stands
 * for an indicator with no value.
 */
package scanner.sidecar.gradient;

import java.awt.Color;

/**
 * The colours an indicator level is drawn with: its fill and its outline.
 */
public final class GradientPalette {
    /** An indicator without a value: light grey. */
    public static final GradientPalette EMPTY = new GradientPalette(new Color(0xE0E0E0), new Color(0xB0B0B0));

    private final Color fill;
    private final Color outline;

    /**
     * Nothing is checked here; paintComponent passes both colours straight to Graphics.setColor.
     */
    public GradientPalette(Color fill, Color outline) {
        this.fill = fill;
        this.outline = outline;
    }

    public Color getFill() {
        return fill;
    }

    public Color getOutline() {
        return outline;
    }
}
