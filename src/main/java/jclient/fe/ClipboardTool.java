/*
 * A single shared instance holds one on/off flag that gates isEnabledFor and picks the cursor;
 * onPressed formats a millisecond time and puts it on the system clipboard whatever the flag says.
 */
package jclient.fe;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.Contract2;

/**
 * The tool that copies the time under the mouse of a chart to the clipboard: while it is on, a
 * click on a chart's bars copies the bar's time.
 */
public final class ClipboardTool {
    private static final ClipboardTool INSTANCE = new ClipboardTool();

    /**
     * volatile, so a change made on one thread is seen by the next read on another.
     */
    private volatile boolean enabled;

    private ClipboardTool() {
    }

    public static ClipboardTool getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether a click on a chart of the contracts copies its time. */
    public boolean isEnabledFor(Contract2[] contracts) {
        // A null or empty contract array counts as off even while the tool is enabled.
        return enabled && contracts != null && contracts.length > 0;
    }

    /** Copies the time to the clipboard. */
    public void onPressed(long time, Point where) {
        // The time is in epoch milliseconds, formatted in the default time zone as an eight-digit
        // day, a space, then 24-hour time to the second.
        String text = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(time));
        // A null owner means no notice is given when another program later replaces the clipboard
        // contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }

    public Cursor getCursor() {
        return Cursor.getPredefinedCursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR);
    }
}
