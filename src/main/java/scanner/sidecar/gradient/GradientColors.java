/*
 * Maps a signed step to a GradientPalette. Negative steps use the red base and positive steps the
 * green base. The fill is the base blended toward white, less so as the step's size nears steps,
 * and the outline is the darker base. A new palette object is built on every call.
 */
package scanner.sidecar.gradient;

import java.awt.Color;

/**
 * The colour scale of a gradient column: for each step from -steps to +steps the palette its
 * indicator is drawn with, red for falls and green for rises, deeper as the step grows; step 0 is
 * neutral grey.
 */
public class GradientColors {
    private static final Color FALL = new Color(0xC8, 0x1E, 0x1E);
    private static final Color RISE = new Color(0x1E, 0x96, 0x32);
    private static final Color NEUTRAL = new Color(0xA0, 0xA0, 0xA0);

    private final int steps;

    public GradientColors(int steps) {
        // A negative count is clamped to 0, which makes every step neutral.
        this.steps = Math.max(0, steps);
    }

    public int getSteps() {
        return steps;
    }

    public GradientPalette colorAt(int step) {
        if (step == 0 || steps == 0) {
            return new GradientPalette(NEUTRAL, NEUTRAL.darker());
        }
        Color base = step < 0 ? FALL : RISE;
        // lighter near the centre: the first step is mixed 60 % with white, the last not at all
        float share = Math.min(1f, Math.abs(step) / (float) steps);
        // With steps 5, step -1 gives share 0.2 and white 0.48, so red channel 200 becomes
        // round(200 + 55 * 0.48) = 226. Steps beyond ±steps are capped at share 1 and get no
        // white.
        float white = 0.6f * (1f - share);
        Color fill = new Color(mix(base.getRed(), white), mix(base.getGreen(), white), mix(base.getBlue(), white));
        return new GradientPalette(fill, base.darker());
    }

    private static int mix(int channel, float white) {
        // Linear blend of one channel toward 255: white 0 keeps the channel, and white 1 gives
        // 255.
        return Math.round(channel + (255 - channel) * white);
    }
}
