/*
 * Tests tooltips from ProtectedItemRenderer in a JList. It renders an Item that is always
 * protected and prints as Dividend, and finds the icon's position from the width of a plain JLabel
 * with the same text.
 */
package veldaren.overlay;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

import ji18n.Language;

/**
 * ProtectedItemRenderer gives a protected item's icon its own tooltip; the list
 * asks the fresh, never laid out renderer panel for it.
 */
public class ProtectedItemPanelTest {

    /**
     * Always protected, so the renderer draws the icon that carries the tooltip.
     */
    private static final class Item implements ProtectedItem {
        @Override
        public boolean isProtected() {
            return true;
        }

        @Override
        public String toString() {
            return "Dividend";
        }
    }

    @Test
    public void iconUnderMouseGivesItsTooltip() {
        JList<Object> list = new JList<>(new Object[] {new Item()});
        list.setCellRenderer(new ProtectedItemRenderer());
        list.setSize(300, 100);
        int textWidth = new JLabel("Dividend").getPreferredSize().width;
        // x lies 9 px past the plain text width, over the icon, and y is the middle of row 0.
        int x = textWidth + 5 + 4;
        int y = list.getCellBounds(0, 0).height / 2;
        MouseEvent e = new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false);
        assertEquals(Language.getString("Div_Protected_Tip"), list.getToolTipText(e));
        // At x 2 the mouse is over the text, which gives no tooltip.
        MouseEvent overText = new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, 2, y, 0, false);
        assertEquals(null, list.getToolTipText(overText));
    }
}
