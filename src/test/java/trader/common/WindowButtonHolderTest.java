/*
 * Checks how WindowButtonHolder builds and edits its list of window buttons. The list is read back
 * through kinds, which reduces each button's class name to a short word, and through
 * repaintsOnIcon, which looks for an IconChangeRepainter among a button's property listeners.
 */
package trader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

import jclient.ButtonlessWindow;

public class WindowButtonHolderTest {

    private static String kinds(List<AbstractButton> buttons) {
        StringBuilder text = new StringBuilder();
        for (AbstractButton b : buttons) {
            // Dropping "Button" from the simple class name turns a ModeButton into "Mode", so the
            // list reads as a line of words.
            text.append(b.getClass().getSimpleName().replace("Button", "")).append(' ');
        }
        return text.toString().trim();
    }

    private static boolean repaintsOnIcon(AbstractButton button) {
        for (PropertyChangeListener l : button.getPropertyChangeListeners()) {
            if (l instanceof IconChangeRepainter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Window buttons of desktop windows: the mode button comes before the window button, a close button goes
     * first and later mode buttons right after it; only appended ones repaint the window on an icon change; buttons are removed by kind; a buttonless window gets none.
     */
    @Test
    public void buttonsAreOrderedAndRemovedByKind() {
        JFrame frame = new JFrame("Page");
        JFrame plain = new Buttonless();
        try {
            WindowButtonHolder holder = new WindowButtonHolder(frame, ButtonMode.EXPORT);
            // The constructor alone gives a mode button for EXPORT followed by the window button.
            assertEquals("Mode Window", kinds(holder.getButtons()));
            holder.addCloseButton();
            holder.addListenerButton(e -> { });
            // The close button goes to the front and the listener's mode button right after it.
            // This puts the constructor's EXPORT mode button at index 2 and the window button at
            // index 3.
            assertEquals("Close Mode Mode Window", kinds(holder.getButtons()));
            assertEquals(ButtonMode.EXPORT, ((ModeButton) holder.getButtons().get(2)).getMode());
            // The window button repaints on an icon change, while the close button placed in front
            // does not.
            assertTrue(repaintsOnIcon(holder.getButtons().get(3)));
            assertFalse(repaintsOnIcon(holder.getButtons().get(0)));

            // removeButtons(true, false) takes away both mode buttons but keeps close and window;
            // the call with (false, true) then removes the window button.
            holder.removeButtons(true, false);
            assertEquals("Close Window", kinds(holder.getButtons()));
            holder.removeButtons(false, true);
            assertEquals("Close", kinds(holder.getButtons()));

            // A frame implementing ButtonlessWindow gets an empty list, so kinds returns "".
            assertEquals("", kinds(new WindowButtonHolder(plain, ButtonMode.EXPORT).getButtons()));
        } finally {
            // Both frames are disposed even when an assertion fails.
            frame.dispose();
            plain.dispose();
        }
    }

    private static final class Buttonless extends JFrame implements ButtonlessWindow {
    }
}
