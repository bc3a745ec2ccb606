/*
 * Renders the header row naming the combo's contract. It reads its row from OptionCombo, writes
 * the contract's display text left-aligned on an opaque dark gray label, and answers the table's
 * questions about border, background, span and last column. The row spans one column, and its last
 * column index is four less than the table's column count. getBorder chooses a separator border
 * for some column indexes.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jclient.Contract2;

import jcolumn.IdentifierColumn;

import jtable.basic.TableView;

import trader.common.FontUtils;

/**
 * Header row showing the combo's contract.
 */
class ComboLabelRenderer extends SlotInfo {

    final OptionCombo owner;

    private ComboLabelRenderer(OptionCombo combo) {
        super(combo);
        owner = combo;
    }

    @Override
    public void renderLabel(Component target, int columnId) {
        // When ENABLED is false, column id 14 gets no header text; otherwise column 0 is the one
        // skipped.
        if (OptionCombo.ENABLED ? columnId == 0 : columnId == 14) {
            return;
        }
        if (!OptionCombo.ENABLED) {
            // When ENABLED is false, targets that are not labels are skipped, so the cast below
            // cannot fail.
            if (!(target instanceof JLabel)) {
                return;
            }
        }
        JLabel label = (JLabel) target;
        // When ENABLED is false, an empty contract gives a blank label instead of its display
        // string.
        if (OptionCombo.ENABLED ? true : !Contract2.isEmpty(getRow())) {
            label.setText(getRow().toDisplayString(false));
        }
        else {
            // Renderer components are reused from cell to cell, so the text is cleared explicitly
            // rather than left with the previous value.
            label.setText(""); //$NON-NLS-1$
        }
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setBackground(Color.DARK_GRAY);
        label.setOpaque(true);
    }

    @Override
    public Contract2 getRow() {
        return OptionCombo.contractOf(owner);
    }

    @Override
    public int getColumnSpan(TableView tableView) {
        return 1;
    }

    @Override
    public int getLastColumnIndex(JTable compoTable,
                                  Point mouseLoc, int midColumnIndex) {
        // Four less than the table's column count, e.g. a 15-column table gives 11.
        return compoTable.getColumnCount() - 4;
    }

    @Override
    public Color getBackground(IdentifierColumn column) {
        return Color.DARK_GRAY;
    }

    @Override
    public Border getBorder(JComponent comp, IdentifierColumn column) {
        int top = column.getColumnIndex();
        if (!OptionCombo.ENABLED) {
            // When ENABLED is false, column indexes 11 to 13 get a 1-pixel top line in the
            // separator color inside 6-pixel side padding; every other index gets a 1-pixel top
            // inset.
            switch (top) {
            case 11:
            case 12:
            case 13:
                return BorderFactory.createCompoundBorder(
                           BorderFactory.createEmptyBorder(0, 6, 2, 6),
                           BorderFactory.createMatteBorder(1, 0, 0, 0, FontUtils.getSeparatorColor((Component) comp)));
            default:
                top = 1;
                break;
            }
        }
        // When ENABLED is true, the column index itself becomes the top inset, e.g. index 3 gives
        // a 3-pixel gap.
        return BorderFactory.createEmptyBorder(top, 2, 2, 2);
    }

    @Override
    protected void clearState() {
    }
}
