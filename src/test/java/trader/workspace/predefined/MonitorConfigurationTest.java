/*
 * Tests moveIntoView and findMonitorAt against the primary monitor's usable rectangle, so every
 * expected point is worked out from that rectangle rather than fixed.
 */
package trader.workspace.predefined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JWindow;

import org.junit.Test;

public class MonitorConfigurationTest {

    /**
     * Menus and popups are placed on the monitor findMonitor gives: a window sticking out of it is shifted
     * back inside, one inside stays, and a spot on no monitor falls back to the primary one.
     */
    @Test
    public void windowsAreMovedIntoView() {
        MonitorConfiguration monitors = MonitorConfiguration.getInstance();
        Rectangle screen = monitors.getPrimary().getRectangle();
        JWindow window = new JWindow();
        try {
            // The 300x200 window starts 100 px from the right edge and 50 px from the bottom; it
            // is pulled back to end exactly at both edges, at x = right − 300 and y = bottom −
            // 200.
            window.setBounds(screen.x + screen.width - 100, screen.y + screen.height - 50, 300, 200);
            MonitorConfiguration.moveIntoView(window);
            assertEquals(new Point(screen.x + screen.width - 300, screen.y + screen.height - 200), window.getLocation());

            // A 40 px overhang on the left is clamped to screen.x, and y is kept.
            window.setBounds(screen.x - 40, screen.y + 10, 300, 200);
            MonitorConfiguration.moveIntoView(window);
            assertEquals(new Point(screen.x, screen.y + 10), window.getLocation());

            // A window already inside is not moved.
            MonitorConfiguration.moveIntoView(window);
            assertEquals(new Point(screen.x, screen.y + 10), window.getLocation());
        } finally {
            window.dispose();
        }
        // A point 5000 px above and to the left of the primary monitor hits no monitor, and
        // findMonitorAt falls back to the primary one.
        assertSame(monitors.getPrimary(), monitors.findMonitorAt(new Point(screen.x - 5000, screen.y - 5000)));
    }
}
