/*
 * Adds a fixed-width column at index 14 whose cells show a remove icon with "Leg n" text; clicking
 * the icon deletes that leg. The column never holds or edits a value: getValue returns null,
 * acceptsValue refuses every value, cells are not editable and the editor setup does nothing. Its
 * minimum, maximum and preferred widths are all 48, so it cannot be resized. Cells of legs with an
 * empty instrument are left unrendered.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import jtable.basic.MaxWidthColumn;
import jtable.basic.MinWidthColumn;
import jtable.basic.TextRenderer;

import trader.common.IconResources;

/**
 * Combo layout column for removing a leg.
 */
public class OptionComboLayout$RemoveLegColumn extends OptionComboLayout$OptionLegColumn<Object>
        implements MinWidthColumn, MaxWidthColumn {

    @Override
    public int getColumnId() {
        return OptionComboLayout.SLOT_14;
    }

    @Override
    public String getHeaderText() {
        // The header is left empty because the icon and text in each cell already label the
        // column.
        return "";
    }

    @Override
    boolean needsRefresh() {
        return false;
    }

    @Override
    public boolean isCellEditable(OptionCombo combo, ComboLeg leg) {
        return false;
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value) {
        return false;
    }

    @Override
    String getValue(ComboLeg leg) {
        return null;
    }

    @Override
    public int getPreferredWidth() {
        return 48;
    }

    @Override
    public int getColumnIndex() {
        return 14;
    }

    @Override
    public int getMinWidth() {
        // Minimum and maximum both return the preferred width, which pins the column at 48 pixels.
        return getPreferredWidth();
    }

    @Override
    public int getMaxWidth() {
        return getPreferredWidth();
    }

    @Override
    public TableCellRenderer getRenderer(OptionCombo combo,
                                         ComboLeg leg) {
        return TextRenderer.INSTANCE;
    }

    @Override
    public void renderCell(OptionCombo combo, ComboLeg leg,
                           Component target, boolean isSelected, boolean hasFocus) {
        // Legs with an empty instrument get no icon or text, so blank rows offer nothing to click.
        boolean hidden = Contract2.isEmpty(leg.getInstrument());
        if (!OptionCombo.ENABLED) {
            if (hidden) {
                return;
            }
            // When ENABLED is false, a locked instrument also hides the remove control.
            hidden = leg.getInstrument().isLocked();
        }
        if (hidden) {
            return;
        }
        TextRenderer renderer = (TextRenderer) target;
        renderer.setHorizontalAlignment(SwingConstants.LEFT);
        renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
        renderer.setIcon(IconResources.REMOVE.getIcon());
        // The label is combo.indexOf(leg) plus one; e.g. index 0 shows "Leg 1".
        renderer.setText("Leg " + (combo.indexOf(leg) + 1)); //$NON-NLS-1$
        renderer.setFont(combo.fontFor(getColumnIndex()));
        renderer.setForeground(Color.GRAY);
    }

    @Override
    public void handleMouse(OptionCombo combo, ComboLeg leg,
                            MouseEvent e) {
        Contract2 instrument = leg.getInstrument();
        if (!OptionCombo.ENABLED) {
            // When ENABLED is false, a null instrument ends handling before the checks below.
            if (instrument == null) {
                return;
            }
            instrument = leg.getInstrument();
        }
        // Only clicks whose x is less than the icon width plus 2 delete the leg, e.g. x from 0 to
        // 17 for a 16-pixel icon; the empty contract is never deleted.
        if (instrument != Contract2.EMPTY && e.getX() < IconResources.REMOVE.getIcon().getIconWidth() + 2) {
            combo.deleteRow(leg);
        }
    }

    @Override
    public void prepareEditor(OptionCombo combo, ComboLeg leg,
                              Component target, boolean isSelected) {
        // do nothing
    }
}
