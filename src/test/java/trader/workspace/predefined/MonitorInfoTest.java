/*
 * Tests MonitorInfo in two ways. One test reads the default screen device with the
 * jutils.fixedInsets system property set, which gives known insets, and restores the property
 * afterwards. The other builds a monitor by hand to check scale factors and size comparison.
 */
package trader.workspace.predefined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import org.junit.Test;

import belvalio.ScaleFactor;

public class MonitorInfoTest {

    /**
     * Predefined layouts: a monitor read from a device is its usable area (the bounds less the task-bar
     * insets, here the fixed ones), while the full bounds keep the whole device.
     */
    @Test
    public void deviceMonitorIsTheAreaInsideTheInsets() {
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        Rectangle bounds = device.getDefaultConfiguration().getBounds();
        // The previous value is saved so that finally restores it, clearing the property if it was
        // unset; system properties are shared by the whole test JVM.
        String old = System.getProperty("jutils.fixedInsets");
        System.setProperty("jutils.fixedInsets", "true");
        try {
            MonitorInfo monitor = MonitorInfo.fromDevice(device);
            assertEquals(new Insets(26, 3, 26, 3), monitor.getInsets());
            // The usable rectangle is the bounds shrunk by the insets: x + 3, y + 26, width − 3 −
            // 3, height − 26 − 26.
            assertEquals(new Rectangle(bounds.x + 3, bounds.y + 26, bounds.width - 6, bounds.height - 52),
                    monitor.getRectangle());
            assertEquals(bounds, monitor.getFullBounds());
        } finally {
            if (old == null) {
                System.clearProperty("jutils.fixedInsets");
            } else {
                System.setProperty("jutils.fixedInsets", old);
            }
        }
    }

    /**
     * A predefined layout is stretched by this monitor's size over the layout's monitor size, across and down, and it
     * counts as made for a monitor of the same size wherever that monitor sits.
     */
    @Test
    public void scaleIsThisSizeOverTheOther() {
        // The monitor is 1280x1024 at x 1920 with a 40 px bottom inset. Its position plays no part
        // in sameSizeAs, and the scale uses the full 1024 height, not the height left after the
        // inset.
        MonitorInfo wide = new MonitorInfo(new Point(1920, 0), new Dimension(1280, 1024), new Rectangle(1920, 0, 1280, 1024),
                new Insets(0, 0, 40, 0));
        // The scale is this monitor's size over the argument's: 1280/1024 = 1.25 across and
        // 1024/768 ≈ 1.333 down.
        ScaleFactor factor = wide.scaleTo(MonitorInfo.SIZE_1024_768);
        assertEquals(1.25f, factor.getHorizontal(), 1e-6f);
        assertEquals(1024f / 768f, factor.getVertical(), 1e-6f);

        assertTrue(MonitorInfo.SIZE_1280_1024.sameSizeAs(wide));
        assertFalse(MonitorInfo.SIZE_1024_768.sameSizeAs(wide));
    }
}
