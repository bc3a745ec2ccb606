/*
 * Checks that ScannerTabPanel keeps the overlay, here a 40 by 6 label, 20 pixels right of the last
 * tab and vertically centred on that tab's row. The position is recomputed after tabs are added
 * and the panel is resized.
 */
package trader.option.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ComponentRepositionerTest {

    /** Option chain tabs: the button bar sits 20 px right of the last tab, centred on its row, also after a resize. */
    @Test
    public void overlayFollowsTheLastTab() throws Exception {
        JLabel bar = new JLabel();
        bar.setPreferredSize(new Dimension(40, 6));
        ScannerTabPanel panel = new ScannerTabPanel(bar);
        SwingUtilities.invokeAndWait(() -> {
            panel.getTabs().addTab("JAN", new JPanel());
            panel.getTabs().addTab("FEBRUARY", new JPanel());
            panel.setSize(500, 200);
            panel.doLayout();
        });
        // A second, empty invokeAndWait lets any repositioning queued by the layout run before the
        // location is read.
        SwingUtilities.invokeAndWait(() -> { });
        Rectangle last = panel.getTabs().getBoundsAt(1);
        // The expected y centres the 6-pixel bar on the tab. For a 20-pixel-high tab at y 2 it is
        // 2 + (20 - 6) / 2 = 9, using integer division.
        assertEquals(new Point(last.x + last.width + 20, last.y + (last.height - 6) / 2), bar.getLocation());

        SwingUtilities.invokeAndWait(() -> {
            panel.getTabs().addTab("MARCH", new JPanel());
            panel.setSize(600, 200);
            panel.doLayout();
        });
        SwingUtilities.invokeAndWait(() -> { });
        // With a third tab added, the last tab is index 2, so the bar must have moved along with
        // it.
        last = panel.getTabs().getBoundsAt(2);
        assertEquals(new Point(last.x + last.width + 20, last.y + (last.height - 6) / 2), bar.getLocation());
    }
}
