/*
 * Tests two pieces of chart state: SubPlotHeightMap, saved through a holder in XML and read back,
 * and SavedRangeStack, whose updateFirst changes the bounds of the newest pushed range.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class ChartLayoutSettingsTest {

    /** The part of a chart's settings that holds its sub-plot heights. */
    public static class Saved implements DontObfuscate {
        /**
         * Starts as an empty map, so the parse fills an existing instance.
         */
        SubPlotHeightMap m_heights = new SubPlotHeightMap();
    }

    /** Sub-plot heights are saved with the chart and read back; a sub-plot never sized gets height 3. */
    @Test
    public void subPlotHeightsAreSavedOrDefault() {
        Saved saved = new Saved();
        saved.m_heights.put("Volume", 2);
        saved.m_heights.put("RSI", 5);
        Saved restored = (Saved) XmlParser.parse(XmlGenerator.SUPERIOR_INSTANCE.generate(saved), new Saved());
        assertEquals(Integer.valueOf(2), restored.m_heights.get("Volume"));
        assertEquals(Integer.valueOf(5), restored.m_heights.get("RSI"));
        // get gives 3 for a key that was never put, yet containsKey stays false, so reading the
        // default does not store it.
        assertEquals(Integer.valueOf(3), restored.m_heights.get("MACD"));
        assertFalse(restored.m_heights.containsKey("MACD"));
    }

    /** Zoom back: the newest saved range takes the given bounds; with none saved nothing happens. */
    @Test
    public void firstSavedRangeTakesTheBounds() {
        SavedRangeStack stack = new SavedRangeStack();
        // On an empty stack updateFirst adds nothing.
        stack.updateFirst(new SavedRange(1, 2));
        assertEquals(0, stack.size());
        SavedRange newest = new SavedRange(10, 20);
        stack.push(new SavedRange(0, 5));
        stack.push(newest);
        // The range pushed last is first; updateFirst sets its bounds in place, so the object
        // newest now ends at 18, while the older range still ends at 5.
        stack.updateFirst(new SavedRange(12, 18));
        assertEquals(12, stack.peekFirst().getStart(), 0);
        assertEquals(18, newest.getEnd(), 0);
        assertEquals(5, stack.getLast().getEnd(), 0);
    }
}
