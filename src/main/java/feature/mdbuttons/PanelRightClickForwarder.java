package feature.mdbuttons;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jtable.basic.GridTable;

/**
 * This class exists to ensure that when clicking on a panel in a cell
 * (with a renderer producing JPanels), the underlying GridTable
 * component gets the right-click event properly, so the table can
 * do the appropriate context menu handling.
 *
 */
final class PanelRightClickForwarder
    extends MouseAdapter
{
    final JPanel panel;


    PanelRightClickForwarder(JPanel panel_)
    {
        super();
        panel = panel_;
    }


    @Override
    public void mouseEntered(MouseEvent e)
    {
        // A null cursor makes the parent inherit its ancestor's cursor while the pointer is over
        // this panel.
        panel.getParent().setCursor(null);
        super.mouseEntered(e);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (!FeatureFlags.disabled)
        {
            if (SwingUtilities.isRightMouseButton(e))
            {
                GridTable table =
                    (GridTable) SwingUtilities.getAncestorOfClass(
                        GridTable.class,
                        e.getComponent());

                if (FeatureFlags.disabled)
                {
                    return;
                }

                if (table != null)
                {
                    // The point is converted from the clicked component into table
                    // coordinates, so the table sees the click at the matching cell position.
                    Point convertPoint =
                        SwingUtilities.convertPoint(
                            e.getComponent(),
                            e.getPoint(),
                            table);
                    // A copy sourced from the table is forwarded so the table can handle the
                    // right-click, for example by opening its context menu; popup trigger is true.
                    table.forwardMouseEvent(
                        new MouseEvent(
                            table,
                            e.getID(),
                            e.getWhen(),
                            e.getModifiers(),
                            convertPoint.x,
                            convertPoint.y,
                            e.getClickCount(),
                            true,
                            e.getButton()));
                }
            }
            // Runs for every button after any forwarding, but only while the feature is enabled.
            super.mouseClicked(e);
        }
    }
}
