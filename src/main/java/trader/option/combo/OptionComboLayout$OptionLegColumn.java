/*
 * Base for every leg column in the option combo table. Subclasses supply an id, a header, a value
 * getter and an acceptance hook. setValue runs the edit sequence: accept, then applyLeg, then
 * clearLeg or refresh.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.IdentifierColumn;

import jtable.basic.EditableColumn;

import jutils.ArrayUtils;

abstract class OptionComboLayout$OptionLegColumn<T> extends EditableColumn<ComboLeg, OptionCombo> implements IdentifierColumn {
	
	@Override
	public abstract int getColumnId();

	@Override
	public abstract String getHeaderText();

	abstract T getValue(ComboLeg leg);

	abstract boolean acceptsValue(ComboLeg leg, T value);

	abstract boolean needsRefresh();

	public TableCellRenderer getRenderer(OptionCombo comp, ComboLeg leg) {
		// Calls the superclass default renderer directly, because this class's own
		// getDefaultRenderer override always fails.
		return super.getDefaultRenderer(comp);
	}

	@Override
	public final TableCellRenderer getDefaultRenderer(OptionCombo comp) {
		ArrayUtils.fail("Wrong Method");
		return null;
	}

	@Override
	public void renderCell(OptionCombo comp, ComboLeg leg, Component cellComponent, boolean isSelected, boolean hasFocus) {
		if (cellComponent instanceof JLabel) {
			JLabel bid = ((JLabel) cellComponent);
			Object value = getValue(leg);
			bid.setText(value == null ? "" : value.toString());
			bid.setHorizontalAlignment(SwingConstants.RIGHT);
			bid.setBorder(leg.createBorder(bid, this));
			bid.setFont(comp.getFont(getColumnId()));
		}
		// The background changes only when the leg reports a colour; otherwise the component keeps
		// its previous one.
		if (leg.backgroundColor(this) != null) {
			cellComponent.setBackground(leg.backgroundColor(this));
		}
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		if (leg == null) {
			return false;
		}
		else {
			return leg.isHedgeable();
		}
	}

	@Override
	public void setValue(OptionCombo comp, ComboLeg leg, Object value) {
		if (value == null) {
			return;
		}
		// Unchecked cast: a value of the wrong type surfaces as a ClassCastException inside the
		// subclass's acceptsValue.
		if (acceptsValue(leg, (T) value)) {
			boolean changed = comp.applyLeg(leg);
			if (needsRefresh()) {
				comp.clearLeg(leg);
				return;
			}
			// Refresh is skipped only when applyLeg reported a change and the leg still has no
			// instrument. If changed is false, the view always refreshes.
			if (!changed || leg.getInstrument() != null) {
				comp.refresh();
			}
		}
	}
}
