/*
 * Static helpers that tie client windows and frame hosts to their saved window configurations and
 * keep the host frame's geometry consistent. Keys built from a window's type and name select
 * per-window child configurations. refreshWindowKeys rewrites each window's container name from a
 * workspace's container configurations. adjustBounds enforces a minimum size and shifts the
 * internal frames to compensate for a moved corner. repaintFrameBorder repaints only the strips
 * covered by the highlight border.
 */
package feature.desktop;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.JRootPane;

import jclient.MainFrame;

import belvalio.AdjustIbisConfiguration;
import belvalio.InternalFrameConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationMap;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceUtils;

import jclient.ClientWindow;

public class DesktopWindowUtils {
    public static InternalFrameConfiguration getFrameConfiguration(FrameHost host, ClientWindow clientWindow) {
        // The cast assumes the child stored under this window's key is an
        // InternalFrameConfiguration; a child of any other type throws ClassCastException.
        return (InternalFrameConfiguration)host.getWindowConfiguration().getChild(getWindowKey(clientWindow));
    }

    public static String getWindowKey(ClientWindow clientWindow) {
        return WindowConfigurationMap.buildKey(clientWindow.getWindowType(), clientWindow.getWindowName());
    }

    public static AdjustIbisConfiguration getOrCreateAdjustConfiguration(WindowConfiguration windowConfiguration, String key) {
        // A missing entry is created enabled and stored under the key, so later calls with the
        // same key get the same object; when altFlow is set nothing is created and the looked-up
        // value is returned as it is.
        AdjustIbisConfiguration adjustIbisConfiguration = (AdjustIbisConfiguration)windowConfiguration.getChild(key);
        if (!DesktopContainer.altFlow) {
            if (adjustIbisConfiguration == null) {
                adjustIbisConfiguration = new AdjustIbisConfiguration();
                adjustIbisConfiguration.setEnabled(true);
                windowConfiguration.putChild(key, adjustIbisConfiguration);
            }
            return adjustIbisConfiguration;
        }
        return adjustIbisConfiguration;
    }

    /**
     * For each configuration of type Container Window, gives every attached window whose key
     * appears among that container's children the container's name. Detached windows are skipped.
     * A window listed in several containers ends up with the name of the last container iterated.
     * When altFlow is set, only the first window is touched, getting its own key, and the method
     * returns.
     */
    public static void refreshWindowKeys(Workspace workspace) {
        boolean altFlow = DesktopContainer.altFlow;
        for (Iterator containerIterator = WorkspaceUtils.findConfigurations("Container Window", workspace).iterator(); containerIterator.hasNext(); ) {
            WindowConfiguration container = (WindowConfiguration) containerIterator.next();
            for (Iterator windowIterator = workspace.getWindowMap().valuesIterator(); windowIterator.hasNext(); ) {
                WindowConfiguration windowConfiguration = (WindowConfiguration) windowIterator.next();
                String key = WindowConfigurationMap.buildKey(windowConfiguration.getType(), windowConfiguration.getName());
                if (altFlow) {
                    windowConfiguration.setContainerName(key);
                    return;
                }
                if (windowConfiguration.isDetached())
                    continue;
                if (container.getChild(key) != null)
                    windowConfiguration.setContainerName(getConfigurationKey(container));
            }
            if (altFlow)
                return;
        }
    }

    public static String getConfigurationKey(WindowConfiguration windowConfiguration) {
        return windowConfiguration.getName();
    }

    /**
     * Returns a copy of the requested bounds and applies that copy to the host, so the caller's
     * rectangle is not modified here. While the desktop is unlocked, the copy is grown to at least
     * the host's minimum size.
     */
    public static Rectangle adjustBounds(FrameHost host, Rectangle bounds) {
        boolean altFlow = DesktopContainer.altFlow;
        Rectangle adjusted = new Rectangle(bounds);
        if (!altFlow && !host.getState().isLocked()) {
            Point location = adjusted.getLocation();
            Rectangle savedBounds = host.getSavedBounds();
            // Tells computeMinimumSize whether the requested width or height differs from the
            // saved bounds, as opposed to only the position changing.
            boolean sizeChanged = savedBounds != null
                    && (adjusted.width != savedBounds.width || adjusted.height != savedBounds.height);
            Rectangle framesBounds = host.getArranger().getFramesBounds();
            Dimension minimumSize = host.computeMinimumSize(sizeChanged, framesBounds);
            adjusted.width = Math.max(minimumSize.width, adjusted.width);
            adjusted.height = Math.max(minimumSize.height, adjusted.height);
            // Recomputed after clamping, so a resize that the minimum size cancels counts as no
            // change. Example: saved 800x600, requested 700x600, minimum 800x500 gives 800x600, so
            // no frame shift happens.
            boolean adjustedSizeChanged = savedBounds != null
                    && (adjusted.width != savedBounds.width || adjusted.height != savedBounds.height);
            int dx = 0;
            int dy = 0;
            // Frames are shifted back by how far the top-left corner moved, capped at the frames'
            // own offset. Example: moving 30 left with frames at x=10 gives dx=-30, so frames move
            // 30 right and stay put on screen. Moving 30 right gives dx=10, so frames stop at x=0.
            if (savedBounds != null && location != null && adjustedSizeChanged) {
                dx = Math.min(location.x - savedBounds.x, framesBounds.x);
                dy = Math.min(location.y - savedBounds.y, framesBounds.y);
            }
            // Still called with dx=dy=0, for example when there are no saved bounds or only the
            // position changed.
            host.getArranger().moveFrames(-dx, -dy);
        }
        // Runs whether or not the desktop is locked; a locked desktop gets the requested bounds
        // unchanged.
        host.applyBounds(adjusted);
        return adjusted;
    }

    /**
     * Repaints only the four strips of the root pane that the border covers, not the whole pane.
     * Example: a 400x300 pane with thickness 5 repaints 400x5 at the top and bottom and 5x300 at
     * the left and right.
     */
    public static void repaintFrameBorder(FrameHost host) {
        MainFrame frame = host.getFrame();
        HighlightBorder highlightBorder = host.getHighlightBorder();
        JRootPane rootPane = frame.getRootPane();
        rootPane.repaint(0, 0, rootPane.getWidth(), highlightBorder.getThickness());
        rootPane.repaint(0, 0, highlightBorder.getThickness(), rootPane.getHeight());
        rootPane.repaint(rootPane.getWidth() - highlightBorder.getThickness(), 0, highlightBorder.getThickness(), rootPane
                .getHeight());
        rootPane.repaint(0, rootPane.getHeight() - highlightBorder.getThickness(), rootPane
                .getWidth(), highlightBorder.getThickness());
    }
}
