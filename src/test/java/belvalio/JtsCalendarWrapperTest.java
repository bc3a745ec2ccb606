/*
 * Exercises JtsCalendarWrapper's static wrap and unwrap together with XML saving: a wrapped time
 * survives a round trip, wrapping into an existing wrapper reuses it, and null on either side
 * gives null.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jutils.TradingTime;

import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class JtsCalendarWrapperTest {

    /**
     * belvalio/chart/TwsChartSettings keeps a chart's date range as
     * JtsCalendarWrapper fields (setDateAndTimeFrom: m_from = wrap(m_from, value); getter: unwrap):
     * the time is read back from the XML settings, a later time reuses the same wrapper, and no
     * time stays no time.
     */
    @Test
    public void chartTimeIsReadBackFromTheSettings() {
        // With null as the existing wrapper, wrap creates a new one around the time.
        JtsCalendarWrapper saved = JtsCalendarWrapper.wrap(null, TradingTime.parse("20261211 15:30:00"));
        JtsCalendarWrapper restored = new JtsCalendarWrapper();
        // The parse fills an empty wrapper, so the time unwrapped below can only come from the
        // XML.
        XmlParser.parse(XmlGenerator.getXml(saved), restored);
        assertEquals("20261211 15:30:00", JtsCalendarWrapper.unwrap(restored).toString());

        // Given an existing wrapper, wrap updates it in place and returns the same object, so the
        // holding field keeps its reference.
        assertSame(restored, JtsCalendarWrapper.wrap(restored, TradingTime.parse("20261214 09:30:00")));
        assertEquals("20261214 09:30:00", JtsCalendarWrapper.unwrap(restored).toString());

        // Wrapping no time returns null even when a wrapper is given, so the field is cleared.
        assertNull(JtsCalendarWrapper.wrap(restored, null));
        assertNull(JtsCalendarWrapper.unwrap(null));
    }
}
