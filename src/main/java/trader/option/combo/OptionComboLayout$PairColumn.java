/*
 * Base for read-only columns that show two values of a leg with a separator between them, such as
 * bid and ask. Subclasses only provide getPair, and all drawing goes through one TimePeriodFilter
 * per column.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import obtator.jutils.DebugFlags;

abstract class OptionComboLayout$PairColumn extends OptionComboLayout$OptionLegColumn<String> {
	/**
	 * Shared by every row of this column, so renderCell sets all three labels and the border on
	 * each call.
	 */
	protected final TimePeriodFilter renderer = new TimePeriodFilter();

	abstract String[] getPair(Contract2 position);

	@Override
	public TableCellRenderer getRenderer(OptionCombo comp, ComboLeg leg) {
		return renderer;
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		return false;
	}

	@Override
	public boolean acceptsValue(ComboLeg leg, String value) {
		return false;
	}

	@Override
	String getValue(ComboLeg leg) {
		return null;
	}

	@Override
	boolean needsRefresh() {
		return false;
	}

	@Override
	public void renderEditor(OptionCombo comp, ComboLeg leg, Component cellEditor, boolean isSelected) {
	}

	@Override
	public void renderCell(OptionCombo comp, ComboLeg leg, Component cellComponent, boolean isSelected, boolean hasFocus) {
		String[] values = null;
		String chartLabel = null;
		String barLabel = null;
		Contract2 position = leg.getInstrument();
		// For an unset position, the separator is blanked and both values stay null. getPair must
		// return at least two elements.
		if (!Contract2.isUnset(position)) {
			values = getPair(position);
			chartLabel = values[0];
			barLabel = values[1];
			TimePeriodFilter.getSingleLabel(renderer).setText("x");
		}
		else {
			TimePeriodFilter.getSingleLabel(renderer).setText("");
		}

		if (leg.backgroundColor(this) != null) {
			renderer.setBackground(leg.backgroundColor(this));
		}

		renderer.setBorder(leg.createBorder(renderer, this));

		// Element 0 goes to the bid label and element 1 to the ask label.
		TimePeriodFilter.getBidLabel(renderer).setText(DebugFlags.nullToEmpty(chartLabel));
		TimePeriodFilter.getAskLabel(renderer).setText(DebugFlags.nullToEmpty(barLabel));
	}
}
