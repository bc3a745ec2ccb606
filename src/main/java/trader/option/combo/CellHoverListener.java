/*
 * Keeps the cell under the mouse as a hover row and column on the owning OptionCombo and fires
 * cell updates so the affected cells repaint. mouseMoved reads the new cell from the pointer
 * position, and mouseExited clears the hover. A row of -1 means no cell is hovered.
 */
package trader.option.combo;

import java.awt.event.MouseEvent;

import java.awt.event.MouseAdapter;

class CellHoverListener extends MouseAdapter {

    final ComboTable table;
    final OptionCombo owner;

    CellHoverListener(OptionCombo owner2, ComboTable quoteTable) {
        owner = owner2;
        table = quoteTable;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        int oldRowIndex = OptionCombo.getHoverRow(owner);
        int oldColumnIndex = OptionCombo.getHoverColumn(owner);

        // The hover row is cleared before the update fires, so the repaint draws the old cell
        // without hover.
        OptionCombo.setHoverRow(owner, -1);
        int row = -1;
        if (!OptionCombo.ENABLED) {
            OptionCombo.setHoverColumn(owner, -1);
            // When ENABLED is false and no cell was hovered, nothing needs repainting.
            if (oldRowIndex == -1) {
                return;
            }
            row = oldRowIndex;
        }
        owner.fireTableCellUpdated(row, oldColumnIndex);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        int oldRowIndex = OptionCombo.getHoverRow(owner);
        int oldColumnIndex = OptionCombo.getHoverColumn(owner);

        // rowAtPoint and columnAtPoint return -1 outside any cell, which puts the combo in the
        // no-hover state.
        OptionCombo.setHoverRow(owner, table.rowAtPoint(e.getPoint()));
        OptionCombo.setHoverColumn(owner, table.columnAtPoint(e.getPoint()));
        int checkedRow = oldRowIndex;
        if (!OptionCombo.ENABLED) {
            // When ENABLED is false, the previously hovered cell repaints first to drop its hover
            // look, and the check below then switches to the new row.
            if (oldRowIndex != -1) {
                owner.fireTableCellUpdated(oldRowIndex, oldColumnIndex);
            }
            checkedRow = OptionCombo.getHoverRow(owner);
        }
        // Nothing to repaint when no row is under the pointer, e.g. below the last row.
        if (checkedRow == -1) {
            return;
        }
        owner.fireTableCellUpdated(
            OptionCombo.getHoverRow(owner), OptionCombo.getHoverColumn(owner));
    }
}
