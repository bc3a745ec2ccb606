package veldaren.wintab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Font;

import org.junit.Test;

public class WintabEmptyViewTest {

    /**
     * Jobs 11 and 12 (option chain and spread builder tabs): a tab display is enabled only while it is both active and
     * available, whichever of the two a subclass overrides, and a font applied to it reaches onFontChanged.
     */
    @Test
    public void enabledWhileActiveAndAvailableAndFontReachesTheView() {
        assertTrue(WintabDisplay.DEFAULT.isEnabled());
        boolean[] state = {true, true};
        Font[] heard = new Font[1];
        WintabEmptyView view = new WintabEmptyView() {
            @Override
            public boolean isActive() {
                return state[0];
            }

            @Override
            public boolean isAvailable() {
                return state[1];
            }

            @Override
            public void onFontChanged(Font font) {
                heard[0] = font;
            }
        };
        assertTrue(view.isEnabled());
        state[0] = false;
        assertFalse(view.isEnabled());
        state[0] = true;
        state[1] = false;
        assertFalse(view.isEnabled());

        Font font = new Font(Font.DIALOG, Font.BOLD, 15);
        view.applyFont(font);
        assertSame(font, heard[0]);
    }
}
