/*
 * Runs TimeSalesColors through an XML save and parse, a clone and resetToDefaults, checking after
 * each step which colours must hold.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import jutils.ColorScheme;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class TimeSalesColorsTest {

    /**
     * Time and sales colours are saved and read back opaque; a copy is edited on its own; reset gives
     * the default up, down, text, background, aggregated and unreported colours.
     */
    @Test
    public void colorsAreSavedCopiedAndReset() {
        TimeSalesColors colors = new TimeSalesColors();
        // The up colour has alpha 40, but after the round trip it must equal the same RGB built
        // without alpha, which is fully opaque, so the alpha is lost on save or load.
        colors.setUpColor(new Color(10, 20, 30, 40));
        colors.setBackgroundColor(Color.GRAY);
        TimeSalesColors restored = (TimeSalesColors) XmlParser.parse(XmlGenerator.SUPERIOR_INSTANCE.generate(colors),
                new TimeSalesColors());
        assertEquals(new Color(10, 20, 30), restored.getUpColor());
        assertEquals(Color.GRAY, restored.getBackground());

        // The assertion below requires the clone to be edited on its own: changing its up colour
        // must leave restored's unchanged.
        TimeSalesColors copy = (TimeSalesColors) restored.clone();
        copy.setUpColor(Color.CYAN);
        assertEquals(new Color(10, 20, 30), restored.getUpColor());

        // The unreported and foreground colours are first moved away from their defaults, so the
        // assertions after the reset show that resetToDefaults overwrote them.
        restored.setUnreportedColor(Color.PINK);
        restored.setForegroundColor(Color.RED);
        restored.resetToDefaults();
        assertEquals(ColorScheme.PRICE_UP, restored.getUpColor());
        assertEquals(ColorScheme.PRICE_DOWN, restored.getDownColor());
        assertEquals(Color.BLACK, restored.getBackground());
        assertEquals(Color.WHITE, restored.getForeground());
        assertEquals(Color.WHITE, restored.getAggregatedColor());
        assertEquals(Color.ORANGE, restored.getUnreportedColor());
    }
}
