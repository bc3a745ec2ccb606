/*
 * Round-trips a SharedAnnotationMap through XmlGenerator.getXml and XmlParser, then looks the
 * trendline up with a new ShareKey built from the same name and period.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import belvalio.chart.share.ShareKey;

import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class SharedTrendlineSettingsTest {

    /**
     * The trendlines a chart keeps under its share key (TwsChartSettings'
     * SharedAnnotationMap, the user's shared drawings in Settings) are written to the XML settings
     * and read back under the same key.
     */
    @Test
    public void sharedTrendlinesAreReadBackUnderTheirKey() {
        SharedAnnotationMap saved = new SharedAnnotationMap();
        TwsChartAnnotation line = new TwsChartAnnotation();
        line.setPoints(1000, 10.5, 2000, 12.25);
        // getListByName returns the list for the name and 60000 pair, and the line is added to it.
        saved.getListByName("IBM", 60000L).add(line);

        SharedAnnotationMap restored = new SharedAnnotationMap();
        XmlParser.parse(XmlGenerator.getXml(saved), restored);

        // A new ShareKey with an equal name and number finds the list, so keys are compared by
        // value and not by identity.
        TwsListOfAnnotations lines = restored.get(new ShareKey("IBM", 60000L));
        assertNotNull(lines);
        assertEquals(1, lines.size());
        // The line's second y, 12.25, survives the round trip unchanged.
        assertEquals(12.25, lines.get(0).getY2(), 0);
    }
}
