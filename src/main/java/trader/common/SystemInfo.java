/*
 * Look-and-feel sizes measured once, when the class loads, from a new vertical scroll bar; a later
 * look-and-feel change does not update scrollBarSize.
 */
package trader.common;

import java.awt.Dimension;

import javax.swing.JScrollBar;

/**
 * Sizes of the look and feel that layouts leave room for.
 */
public final class SystemInfo {
    /** The size of a vertical scroll bar of the current look and feel. */
    public static final Dimension scrollBarSize = new JScrollBar(JScrollBar.VERTICAL).getPreferredSize();

    private SystemInfo() {
    }
}
