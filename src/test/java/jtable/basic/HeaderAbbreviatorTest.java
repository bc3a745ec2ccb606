/*
 * Checks HeaderAbbreviator's fixed abbreviations and its rule-based fallback. It also checks
 * setLabelText, which keeps the full header when the width allows it and abbreviates it otherwise.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.Test;

public class HeaderAbbreviatorTest {

    /** A header too wide for its column gets its fixed abbreviation, else "Price" becomes "Px" and vowels after a consonant go. */
    @Test
    public void narrowHeadersAreAbbreviated() {
        assertEquals("Mkt Val", HeaderAbbreviator.abbreviate("Market Value"));
        assertEquals("OI", HeaderAbbreviator.abbreviate("Open Interest"));
        assertEquals("Bd Px", HeaderAbbreviator.abbreviate("Bid Price"));
        assertEquals("Lst Sz", HeaderAbbreviator.abbreviate("Last Size"));
        assertEquals("Avrg Vlm", HeaderAbbreviator.abbreviate("Average Volume"));
        // lookupAbbreviation returns the text unchanged when no fixed abbreviation exists, while
        // abbreviate goes on to apply the rules.
        assertEquals("Last Size", HeaderAbbreviator.lookupAbbreviation("Last Size"));

        JLabel label = new JLabel("Market Value");
        // A width of 1000 fits the full text. A width of 10 does not, so the second call switches
        // the label to the abbreviation.
        HeaderAbbreviator.setLabelText(label, 1000, null);
        assertEquals("Market Value", label.getText());
        HeaderAbbreviator.setLabelText(label, 10, null);
        assertEquals("Mkt Val", label.getText());
    }
}
