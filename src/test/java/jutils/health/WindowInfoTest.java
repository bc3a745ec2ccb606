/*
 * Checks the text WindowInfo gives for a window. That text is the window's title, or its class
 * when it has none, followed by two flags. An undisplayed window reads "i/i", and after setVisible
 * the first flag becomes "v".
 */
package jutils.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

public class WindowInfoTest {

    /** Health report: a window is listed by its title, or by its class when untitled, with visible/active flags. */
    @Test
    public void windowsAreDescribedByTitleAndState() {
        JFrame frame = new JFrame("Main");
        JDialog dialog = new JDialog(frame);
        try {
            assertEquals("Main i/i", new WindowInfo(frame).toString());
            // Concatenating JDialog.class gives the Class's toString form, so the untitled dialog
            // is expected as that text plus " i/i".
            assertEquals(JDialog.class + " i/i", new WindowInfo(dialog).toString());
            frame.setVisible(true);
            // Only the visible flag is pinned after showing the frame; the active flag after the
            // slash is left unchecked.
            assertTrue(new WindowInfo(frame).toString().startsWith("Main v/"));
        } finally {
            // Disposing in finally releases both windows even when an assertion fails. The dialog
            // goes first, as it is owned by the frame.
            dialog.dispose();
            frame.dispose();
        }
    }
}
