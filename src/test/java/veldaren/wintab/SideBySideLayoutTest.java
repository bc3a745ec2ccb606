/*
 * Lays out a 600-pixel-wide bar with SideBySideLayout and checks that the West and East components
 * keep their preferred widths, with the East one flush right.
 */
package veldaren.wintab;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

public class SideBySideLayoutTest {

    /** Spread builder, SpreadBuilderPanel3's button bar: the legs table goes "West" and the menu button "East", each at its preferred width. */
    @Test
    public void westAndEastKeepTheirPreferredWidths() {
        JPanel table = new JPanel();
        table.setPreferredSize(new Dimension(250, 20));
        JButton menu = new JButton("M");
        menu.setPreferredSize(new Dimension(30, 20));
        JPanel bar = new JPanel(new SideBySideLayout());
        bar.add(table, "West");
        bar.add(menu, "East");
        bar.setSize(600, 20);
        // No window shows the bar, so its size is set and the layout is run by hand.
        bar.doLayout();
        assertEquals(250, table.getWidth());
        assertEquals(30, menu.getWidth());
        // 570 is the bar's width of 600 minus the button's 30; a JPanel without a border has no
        // insets to shift it.
        assertEquals(570, menu.getX());
    }
}
