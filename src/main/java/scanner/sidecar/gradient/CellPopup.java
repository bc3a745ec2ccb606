/*
 * Builds the content and placement of the popup for one gradient cell. The content is a single
 * transparent label with the cell model's value, or a dash when that value is empty. The popup is
 * anchored at the cell's bottom-left corner wherever the mouse is.
 */
package scanner.sidecar.gradient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.RowItem;

/**
 * The popup of one gradient cell: the value of the cell and its step, opened below the cell.
 */
class CellPopup extends GradientPopup {
    private final GradientCellModel model;
    private final Rectangle cell;

    CellPopup(GradientCellModel model, Rectangle cell) {
        this.model = model;
        this.cell = cell;
    }

    @Override
    protected JPanel createContent() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        RowBuilder row = model.getModel();
        // RowBuilder.isEmpty covers both NaN and Double.MAX_VALUE, so neither is printed as a
        // number.
        panel.add(new JLabel(RowBuilder.isEmpty(row) ? "-" : String.valueOf(row.getValue())));
        return panel;
    }

    @Override
    protected Point pointOf(MouseEvent event) {
        // The event is ignored; cell.y plus cell.height puts the popup's top edge on the cell's
        // bottom edge.
        return new Point(cell.x, cell.y + cell.height);
    }

    @Override
    protected boolean isAccepted(RowItem row) {
        // The comparison is by identity, so only the exact row object the popup holds is accepted,
        // not an equal copy; null is rejected.
        return row != null && row == getRowData();
    }
}
