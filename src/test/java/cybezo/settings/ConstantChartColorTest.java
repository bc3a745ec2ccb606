/*
 * Checks ConstantChartColor lookups. findById maps stored ids to their constants. getLineLabel
 * labels line colours with the localized "Chart_line" text followed by a number from 1, and gives
 * null for colours outside the line range and for a null argument.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import ji18n.Language;

public class ConstantChartColorTest {

    /** Chart colours are found by their stored id (unknown ids give the background); line colours 5..25 are labelled line 1..21. */
    @Test
    public void colorsByIdAndLineLabels() {
        assertSame(ConstantChartColor.red, ConstantChartColor.findById(9));
        assertSame(ConstantChartColor.turquoise, ConstantChartColor.findById(61));
        assertSame(ConstantChartColor.chartBackground, ConstantChartColor.findById(99));

        String line = Language.get("Chart_line");
        assertEquals(line + "1", ConstantChartColor.getLineLabel(new AdjustableChartColor(ConstantChartColor.firstLine)));
        // pureBlue is the last line colour, labelled 21.
        assertEquals(line + "21", ConstantChartColor.getLineLabel(new AdjustableChartColor(ConstantChartColor.pureBlue)));
        // beforeFirstLine and palette26 sit just outside the line range on either side, so both
        // must give null.
        assertNull(ConstantChartColor.getLineLabel(new AdjustableChartColor(ConstantChartColor.beforeFirstLine)));
        assertNull(ConstantChartColor.getLineLabel(new AdjustableChartColor(ConstantChartColor.palette26)));
        assertNull(ConstantChartColor.getLineLabel(null));
    }
}
