/*
 * Tests the two grid builders in SpringLayoutUtils on panels of labels with fixed preferred sizes,
 * reading each child's bounds after laying the panel out at its own preferred size.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class SpringLayoutUtilsTest {

    private static JPanel panelOf(Dimension... sizes) {
        JPanel panel = new JPanel();
        for (Dimension size : sizes) {
            JLabel label = new JLabel();
            label.setPreferredSize(size);
            panel.add(label);
        }
        return panel;
    }

    /**
     * Gives the panel its preferred size before layout, so the bounds are those the grid
     * constraints yield at exactly that size.
     */
    private static Rectangle laidOut(JPanel panel, int index) {
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        return panel.getComponent(index).getBounds();
    }

    /**
     * feature/configure/order/ComboSettingsPanel stacks its rows with
     * makeCompactGrid(this, rowCount, 1, 0, 0, 0, 5): each row as high as its content, 5 pixels
     * apart, all as wide as the widest, and the panel asks for exactly that room.
     */
    @Test
    public void compactGridStacksRowsAtTheirOwnHeight() {
        JPanel panel = panelOf(new Dimension(30, 10), new Dimension(50, 20), new Dimension(40, 15));
        // Arguments are 3 rows, 1 column, start at (0,0), no x pad and a 5 px y pad. The pad also
        // follows the last row: height 10 + 5 + 20 + 5 + 15 + 5 = 60, width the widest, 50.
        SpringLayoutUtils.makeCompactGrid(panel, 3, 1, 0, 0, 0, 5);
        assertEquals(new Dimension(50, 60), panel.getPreferredSize());
        assertEquals(new Rectangle(0, 15, 50, 20), laidOut(panel, 1));
        assertEquals(new Rectangle(0, 40, 50, 15), laidOut(panel, 2));
    }

    /**
     * scanner TemplateListPanel lays its two rows out with
     * makeGrid(p, 2, 1, 4, 0, 5, 5): equal cells as large as the largest component, starting at
     * x 4, and the padding kept after the last cell.
     */
    @Test
    public void gridGivesEveryCellTheLargestSize() {
        JPanel panel = panelOf(new Dimension(30, 10), new Dimension(50, 20));
        SpringLayoutUtils.makeGrid(panel, 2, 1, 4, 0, 5, 5);
        // Every cell is the largest size, 50x20, with the grid starting at x 4 and both pads 5:
        // width 4 + 50 + 5 = 59, height 20 + 5 + 20 + 5 = 50, and row 1 at y 25.
        assertEquals(new Dimension(59, 50), panel.getPreferredSize());
        assertEquals(new Rectangle(4, 0, 50, 20), laidOut(panel, 0));
        assertEquals(new Rectangle(4, 25, 50, 20), laidOut(panel, 1));
    }
}
