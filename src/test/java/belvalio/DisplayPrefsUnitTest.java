/*
 * Round-trips DisplayPrefs through XmlGenerator and XmlParser to show that the chosen volatility
 * unit survives saving.
 */
package belvalio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jfix.VolType;

import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

public class DisplayPrefsUnitTest {

    /** The volatility unit the user picked is saved with the display preferences and read back; annual until picked. */
    @Test
    public void volatilityUnitIsSavedAndReadBack() {
        assertEquals(VolType.ANNUAL, new DisplayPrefs().getUnit());
        DisplayPrefs prefs = new DisplayPrefs();
        prefs.setUnit(VolType.DAILY);
        // The parse fills a fresh DisplayPrefs whose unit starts as ANNUAL, so DAILY can only come
        // from the generated XML.
        DisplayPrefs restored = (DisplayPrefs) XmlParser.parse(XmlGenerator.SUPERIOR_INSTANCE.generate(prefs), new DisplayPrefs());
        assertEquals(VolType.DAILY, restored.getUnit());
    }
}
