package jcolumn.style;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * feature.customspread.TokenRenderer.getStyles styles a listing exchange it may not have found
 * (styleNotation(null)) and then drops the piece because its text is blank.
 */
public class DecorationStyleTest {
    @Test
    public void styleNotationOfNoTextGivesAPieceWithoutText() {
        StyledText s = DecorationStyle.FONT_M2_LIGHT.styleNotation(null);
        assertNull(s.getText());
    }
}
