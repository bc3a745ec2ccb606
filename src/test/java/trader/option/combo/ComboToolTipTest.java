/*
 * Checks that ComboToolTip picks its colours from the text it is given. Highlight text gives white
 * on blue, secondary price text gives the secondary text colour on the look and feel's tooltip
 * background, and primary price text gives the tooltip foreground. The same tip is reused for all
 * three, so each style must fully replace the one before.
 */
package trader.option.combo;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.Test;

import jutils.UiColors;
import trader.common.tag.LabelKeys;

public class ComboToolTipTest {

    /** Combo quote header: the one reused tip takes the highlight, secondary or primary style of its text. */
    @Test
    public void tipStyleFollowsItsText() {
        ComboToolTip tip = new ComboToolTip(new JLabel());
        tip.setTipText(LabelKeys.HIGHLIGHT_TIP.text());
        assertEquals(Color.white, tip.getForeground());
        assertEquals(Color.blue, tip.getBackground());

        tip.setTipText(LabelKeys.SECONDARY_PRICE_TIP.text());
        assertEquals(UiColors.SECONDARY_TEXT, tip.getForeground());
        assertEquals(UIManager.getColor("ToolTip.background"), tip.getBackground());

        tip.setTipText(LabelKeys.PRIMARY_PRICE_TIP.text());
        assertEquals(UIManager.getColor("ToolTip.foreground"), tip.getForeground());
        // getTipText returns the text most recently set.
        assertEquals(LabelKeys.PRIMARY_PRICE_TIP.text(), tip.getTipText());
    }
}
