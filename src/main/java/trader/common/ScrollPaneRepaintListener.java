/*
 * On every hierarchy change of the scroll pane, repaints the whole window holding it, but only
 * when the pane has a window ancestor that is currently showing.
 */
package trader.common;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

final class ScrollPaneRepaintListener
    implements HierarchyListener
{
    final JScrollPane _scrollPane;

    ScrollPaneRepaintListener(JScrollPane scrollPane)
    {
        _scrollPane = scrollPane;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e)
    {
        final Window window = SwingUtilities.getWindowAncestor(_scrollPane);
        // Covers a pane not yet added to a window and a window that is hidden.
        if (window == null || !window.isShowing())
        {
            return;
        }
        window.repaint();
    }
}
