/*
 * Checks RightAlignedLayout on a bare JPanel with two labels of fixed preferred size, calling the
 * layout directly with no frame or event thread.
 */
package scanner.sidecar.vehicle;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class RightAlignedLayoutTest {

    /**
     * Scanner side bar rows: the second component keeps its preferred width at the right end of the
     * column, the first fills the rest; the row is as tall as its tallest child.
     */
    @Test
    public void secondChildIsRightAligned() {
        JPanel row = new JPanel(new RightAlignedLayout(200));
        JLabel editor = new JLabel("x");
        editor.setPreferredSize(new Dimension(120, 20));
        JLabel diagram = new JLabel("y");
        diagram.setPreferredSize(new Dimension(50, 16));
        row.add(editor);
        row.add(diagram);

        // The preferred width is the 200 given to the constructor, not the children's 120 + 50 =
        // 170; the height is the taller child's 20.
        assertEquals(new Dimension(200, 20), row.getLayout().preferredLayoutSize(row));
        row.getLayout().layoutContainer(row);
        // The second child keeps its 50 px at x = 200 - 50 = 150 and its own height of 16; the
        // first child is cut from 120 to the 150 px left over and gets the row's height of 20.
        assertEquals(new Rectangle(0, 0, 150, 20), editor.getBounds());
        assertEquals(new Rectangle(150, 0, 50, 16), diagram.getBounds());
    }
}
