/*
 * Acts as a leg row that serves as the combo's header and shows its instrument's display text
 * left-aligned on an opaque label. It ignores style and font calls from the table. It can be moved
 * but not sorted, resized or edited. Its header height comes from the combo's header, and whether
 * it is hedgeable depends on the combo's read-only state.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jclient.Contract2;

import jtable.basic.TableView;

import veldaren.table.StyledCell;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * Header leg row showing the combo's contract.
 */
class ComboStyleColumn extends ComboLeg implements StyledCell {

    final OptionCombo owner;

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public void applyStyle(Component target, int rowIndex,
                           WintabColorSchemaStyle style) {
        // do nothing
    }

    @Override
    public void applyFont(Component target, Container compoTable, Font c) {
        // do nothing
    }

    @Override
    public boolean isMovable() {
        return true;
    }

    @Override
    public boolean isResizable() {
        return false;
    }

    @Override
    boolean isHedgeable() {
        // When ENABLED is false the value is inverted, so the row is hedgeable only while the
        // combo is not read-only.
        boolean readOnly = owner.isReadOnly();
        if (!OptionCombo.ENABLED) {
            readOnly = !readOnly;
        }
        return readOnly;
    }

    @Override
    public int getHeaderHeight(TableView tableView) {
        // Using the header's height keeps this row the same height as the combo's header
        // component.
        return OptionCombo.headerOf(owner).getHeight();
    }

    @Override
    public int getLastColumnIndex(JTable compoTable,
                                  Point mouseLoc, int midColumnIndex) {
        // Four less than the table's column count, as in the label renderer; e.g. 15 columns give
        // 11.
        return compoTable.getColumnCount() - 4;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    public ComboStyleColumn(OptionCombo combo, Contract2 row,
                            int columnId) {
        super(row, columnId);
        owner = combo;
    }

    @Override
    public void renderLabel(Component target, int columnId) {
        if (!OptionCombo.ENABLED) {
            // When ENABLED is false, targets that are not labels are skipped, so the cast cannot
            // throw.
            if (!(target instanceof JLabel)) {
                return;
            }
        }
        JLabel label = (JLabel) target;
        // When ENABLED is false, an empty instrument gets blank text, so a reused label does not
        // show the previous contract.
        if (OptionCombo.ENABLED ? true : !Contract2.isEmpty(getInstrument())) {
            label.setText(getInstrument().toDisplayString(false));
            label.setHorizontalTextPosition(SwingConstants.LEFT);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setOpaque(true);
        }
        else {
            label.setText(""); //$NON-NLS-1$
        }
        // Alignment and opacity are set again after both branches, so a blank label is placed and
        // painted the same way as a filled one.
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setOpaque(true);
    }
}
