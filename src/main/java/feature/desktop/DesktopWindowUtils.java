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
    /**
     * Looks up the child stored under the window's type-and-name key. A child of another type
     * fails the cast.
     */
    public static InternalFrameConfiguration getFrameConfiguration(FrameHost host, ClientWindow clientWindow) {
        return (InternalFrameConfiguration)host.getWindowConfiguration().getChild(getWindowKey(clientWindow));
    }

    public static String getWindowKey(ClientWindow clientWindow) {
        return WindowConfigurationMap.buildKey(clientWindow.getWindowType(), clientWindow.getWindowName());
    }

    /**
     * When no entry exists under key, a new enabled one is created and stored so later lookups
     * find it.
     */
    public static AdjustIbisConfiguration getOrCreateAdjustConfiguration(WindowConfiguration windowConfiguration, String key) {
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
     * For each container window, attached window configurations whose key the container holds get
     * that container's name. Detached ones are skipped, and if several containers hold a key, the
     * last one iterated wins.
     */
    public static void refreshWindowKeys(Workspace workspace) {
        boolean bool = DesktopContainer.altFlow;
        for (Iterator iterator = WorkspaceUtils.findConfigurations("Container Window", workspace).iterator(); iterator.hasNext(); ) {
            WindowConfiguration container = (WindowConfiguration) iterator.next();
            for (Iterator iterator1 = workspace.getWindowMap().valuesIterator(); iterator1.hasNext(); ) {
                WindowConfiguration windowConfiguration = (WindowConfiguration) iterator1.next();
                String str = WindowConfigurationMap.buildKey(windowConfiguration.getType(), windowConfiguration.getName());
                if (bool) {
                    windowConfiguration.setContainerName(str);
                    return;
                }
                if (windowConfiguration.isDetached())
                    continue;
                if (container.getChild(str) != null)
                    windowConfiguration.setContainerName(getConfigurationKey(container));
            }
            if (bool)
                return;
        }
    }

    public static String getConfigurationKey(WindowConfiguration windowConfiguration) {
        return windowConfiguration.getName();
    }

    /**
     * Works on a copy, so the argument is never changed. When unlocked, the copy is grown to the
     * host's minimum size before being applied; when locked, it is applied as given.
     */
    public static Rectangle adjustBounds(FrameHost host, Rectangle rectangle1) {
        boolean bool = DesktopContainer.altFlow;
        Rectangle rectangle2 = new Rectangle(rectangle1);
        if (!bool && !host.getState().isLocked()) {
            Point point = rectangle2.getLocation();
            Rectangle rectangle = host.getSavedBounds();
            // Records whether the size differed from the saved bounds before the minimum was
            // enforced. The minimum size computation depends on it.
            boolean bool1 = rectangle != null
                    && (rectangle2.width != rectangle.width || rectangle2.height != rectangle.height);
            Rectangle rectangle3 = host.getArranger().getFramesBounds();
            Dimension dimension = host.computeMinimumSize(bool1, rectangle3);
            rectangle2.width = Math.max(dimension.width, rectangle2.width);
            rectangle2.height = Math.max(dimension.height, rectangle2.height);
            boolean bool2 = rectangle != null
                    && (rectangle2.width != rectangle.width || rectangle2.height != rectangle.height);
            int i = 0;
            int j = 0;
            // Frames are shifted back by how far the top-left corner moved, capped at the frames'
            // own offset. Example: moving 30 left with frames at x=10 gives i=-30, so frames move
            // 30 right and stay put on screen. Moving 30 right gives i=10, so frames stop at x=0.
            if (rectangle != null && point != null && bool2) {
                i = Math.min(point.x - rectangle.x, rectangle3.x);
                j = Math.min(point.y - rectangle.y, rectangle3.y);
            }
            host.getArranger().moveFrames(-i, -j);
        }
        host.applyBounds(rectangle2);
        return rectangle2;
    }

    public static void repaintFrameBorder(FrameHost host) {
        MainFrame frame = host.getFrame();
        HighlightBorder highlightBorder = host.getHighlightBorder();
        JRootPane jRootPane = frame.getRootPane();
        // Only the four border-thick strips along the root pane's edges are repainted, not the
        // whole pane.
        jRootPane.repaint(0, 0, jRootPane.getWidth(), highlightBorder.getThickness());
        jRootPane.repaint(0, 0, highlightBorder.getThickness(), jRootPane.getHeight());
        jRootPane.repaint(jRootPane.getWidth() - highlightBorder.getThickness(), 0, highlightBorder.getThickness(), jRootPane
                .getHeight());
        jRootPane.repaint(0, jRootPane.getHeight() - highlightBorder.getThickness(), jRootPane
                .getWidth(), highlightBorder.getThickness());
    }
}
