/*
 * Extends Swing's basic internal frame look so a subclass can hand title-area drags to another
 * handler. At each press, the border listener made by createBorderListener asks handlesDrag and
 * isDragPoint whether to skip the press. When it skips one, the ignored flag records that, so the
 * drag and release of the same gesture are skipped too. The flag is cleared on release.
 */
package veldaren.plaf;

import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.DefaultDesktopManager;
import javax.swing.DesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Swing's basic internal frame look, with hooks for frames whose title area is dragged by
 * something else: with handlesDrag false, presses on a drag point are left to that other
 * handler.
 */
public class JtsInternalFrameUI extends BasicInternalFrameUI {

    /**
     * Passes the frame to BasicInternalFrameUI, which keeps it in the frame field that
     * getFrameInsets reads.
     */
    public JtsInternalFrameUI(JInternalFrame frame) {
        super(frame);
    }

    /** Whether this look moves the frame when its title area is dragged. */
    protected boolean handlesDrag() {
        return true;
    }

    public Insets getNorthInsets() {
        JComponent north = getNorthPane();
        // A frame without a north pane reports zero insets rather than null.
        return north != null ? north.getInsets() : new Insets(0, 0, 0, 0);
    }

    public Insets getFrameInsets() {
        return frame.getInsets();
    }

    /** Whether a press at the point, in frame coordinates, starts a move of the frame. */
    public boolean isDragPoint(Point point) {
        JComponent north = getNorthPane();
        // Tests against the north pane's bounds; with no north pane no point counts as a drag
        // point.
        return north != null && north.getBounds().contains(point);
    }

    protected boolean usesCustomDesktopManager() {
        DesktopManager manager = getDesktopManager();
        // A null manager, or Swing's DefaultDesktopManager or any subclass of it, counts as not
        // custom.
        return manager != null && !(manager instanceof DefaultDesktopManager);
    }

    @Override
    protected MouseInputAdapter createBorderListener(JInternalFrame w) {
        return new BorderListener() {
            private boolean ignored;

            @Override
            public void mousePressed(MouseEvent e) {
                // With handlesDrag true nothing is ignored and every event goes to
                // BasicInternalFrameUI's listener; presses off a drag point are always passed on.
                ignored = !handlesDrag() && isDragPoint(e.getPoint());
                if (!ignored) {
                    super.mousePressed(e);
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (!ignored) {
                    super.mouseDragged(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (!ignored) {
                    super.mouseReleased(e);
                }
                // Cleared after every release, so the next gesture is judged afresh at its press.
                ignored = false;
            }
        };
    }
}
