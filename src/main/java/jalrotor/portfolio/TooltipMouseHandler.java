/*
 * Mouse-motion handler that registers the table with the shared tooltip manager and refreshes the
 * table's tooltip text only when the pointer crosses into a different cell.
 */
package jalrotor.portfolio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ToolTipManager;

/** The portfolio table's tooltip follows the mouse: a new tooltip is asked for each time the mouse enters another cell. */
class TooltipMouseHandler extends MouseMotionAdapter {
    final PortfolioTable table;
    /**
     * Both start at -1, the value rowAtPoint and columnAtPoint return off the table, so the first
     * move onto any cell counts as a change.
     */
    private int lastRow = -1;
    private int lastColumn = -1;

    TooltipMouseHandler(PortfolioTable table) {
        this.table = table;
        ToolTipManager.sharedInstance().registerComponent(table);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        if (row != lastRow || column != lastColumn) {
            lastRow = row;
            lastColumn = column;
            table.setToolTipText(table.getToolTipText(e));
        }
    }
}
