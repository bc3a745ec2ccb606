/*
 * Round-trips a TwsIndicatorGraphSettings through XmlGenerator and XmlParser and checks that a
 * colour set by the user on an AdjustableChartColor survives, together with the ConstantChartColor
 * it was created from.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import belvalio.chart.TwsIndicatorGraphSettings;

import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class ChartColorSettingsTest {

    /**
     * A colour the user gave an indicator series (IndicatorColorsPanel.saveColor sets it on
     * the series' AdjustableChartColor) is written with the chart's settings and read back, with
     * the constant colour it started from.
     */
    @Test
    public void chartColourIsReadBackFromTheSettings() {
        TwsIndicatorGraphSettings saved = new TwsIndicatorGraphSettings();
        // The colour starts from the azure constant and setColor overrides it with orange. After
        // reading back, the primary and secondary colours must both be orange, while the constant
        // keeps azure's id and its primary colour (0, 153, 255).
        AdjustableChartColor colour = new AdjustableChartColor(ConstantChartColor.azure);
        colour.setColor(Color.ORANGE);
        saved.setColor(colour);

        TwsIndicatorGraphSettings restored = new TwsIndicatorGraphSettings();
        // The return value of parse is ignored, so the test relies on parse filling the restored
        // instance it is given.
        XmlParser.parse(XmlGenerator.getXml(saved), restored);

        assertEquals(Color.ORANGE, restored.getColor().getColor());
        assertEquals(Color.ORANGE, restored.getColor().getSecondaryColor());
        assertEquals(new Color(0, 153, 255), restored.getColor().getConstantColor().getPrimaryColor());
        assertEquals(ConstantChartColor.azure.getId(), restored.getColor().getConstantColor().getId());
    }
}
