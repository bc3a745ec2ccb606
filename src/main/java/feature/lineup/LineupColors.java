/*
 * Holds constants for lineup colours; the private constructor keeps the class from being
 * instantiated.
 */
package feature.lineup;

import java.awt.Color;

/**
 * Colors of the compact (lineup) views of windows.
 */
public final class LineupColors {
    /** The background of a chart shown compact. */
    public static final Color COMPACT_BACKGROUND = new Color(0xF4F4F4);

    private LineupColors() {
    }
}
