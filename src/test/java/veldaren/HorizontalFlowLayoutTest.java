/*
 * Checks HorizontalFlowLayout's preferred size and child bounds for labels of fixed preferred
 * size, one of them hidden, inside a 2/3 px border.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class HorizontalFlowLayoutTest {

    private static JLabel box(JPanel panel, int width, int height) {
        JLabel label = new JLabel();
        label.setPreferredSize(new Dimension(width, height));
        panel.add(label);
        return label;
    }

    /** Order presets, combo panels: visible children in one row, 5 px apart, centred on the tallest. */
    @Test
    public void visibleChildrenAreLaidOutInOneRow() {
        JPanel panel = new JPanel(new HorizontalFlowLayout());
        panel.setBorder(new EmptyBorder(2, 3, 2, 3));
        JLabel a = box(panel, 10, 20);
        box(panel, 50, 50).setVisible(false);
        JLabel b = box(panel, 20, 10);
        JLabel c = box(panel, 30, 20);
        // Width is 3 + 10 + 5 + 20 + 5 + 30 + 3 = 76 and height is the tallest label plus the
        // insets, 20 + 2 + 2 = 24; the hidden 50x50 label counts in neither.
        assertEquals(new Dimension(76, 24), panel.getPreferredSize());
        panel.setSize(200, 100);
        panel.doLayout();
        assertEquals(new Rectangle(3, 2, 10, 20), a.getBounds());
        // b is 10 px high, centred in the 20 px row: y = 2 + (20 − 10)/2 = 7 and x = 3 + 10 + 5 =
        // 18. Then c sits at x = 18 + 20 + 5 = 43.
        assertEquals(new Rectangle(18, 7, 20, 10), b.getBounds());
        assertEquals(new Rectangle(43, 2, 30, 20), c.getBounds());
    }
}
