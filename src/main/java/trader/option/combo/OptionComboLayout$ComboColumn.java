/*
 * Base for leg columns edited through a drop-down. Editable cells render and edit as a combo box
 * filled from getOptions, with getSelectedValue selected. Non-editable cells fall back to a text
 * label. Subclasses supply the option list, and they override getSelectedValue when the shown
 * choice does not come from getValue.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ComboRenderers;
import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;

abstract class OptionComboLayout$ComboColumn<T> extends OptionComboLayout$OptionLegColumn<T> {

	OptionComboLayout$ComboColumn() {
	}

	/**
	 * Used by the columns that pass the package's access marker (always null).
	 */
	OptionComboLayout$ComboColumn(ComboAccess access) {
		this();
	}

	/**
	 * Defaults to the leg's stored value. OpenCloseColumn overrides it to read the choice from the
	 * combo model instead.
	 */
	T getSelectedValue(OptionCombo comp, ComboLeg leg) {
		return getValue(leg);
	}

	abstract T[] getOptions(OptionCombo comp, ComboLeg leg);

	@Override
	public TableCellRenderer getRenderer(OptionCombo comp, ComboLeg leg) {
		return isCellEditable(comp, leg) ? ComboRenderers.COMBO : TextRenderer.DEFAULT;
	}

	/**
	 * Clears the items first because one combo component is reused for every row. The empty border
	 * set here is replaced by renderEditor.
	 */
	private void fillCombo(JComboBox combo, T value, T... options) {
		combo.removeAllItems();
		for (T curOption : options) {
			combo.addItem(curOption);
		}
		combo.setSelectedItem(value);
		combo.setBorder(BorderFactory.createEmptyBorder(0, 1, 2, 0));
	}

	@Override
	public void renderCell(OptionCombo comp, ComboLeg leg, Component cellComponent, boolean isSelected, boolean hasFocus) {
		if (cellComponent instanceof JComboBox) {
			fillCombo((JComboBox) cellComponent, getSelectedValue(comp, leg), getOptions(comp, leg));
		}
		else {
			super.renderCell(comp, leg, cellComponent, isSelected, hasFocus);
			// After the base rendering, the label is aligned right for legs that support pricing
			// and left otherwise. Its border is replaced by a fixed empty one.
			if (cellComponent instanceof JLabel) {
				((JLabel) cellComponent).setHorizontalTextPosition(leg.supportsPricing() ? SwingConstants.RIGHT : SwingConstants.LEFT);
				((JLabel) cellComponent).setHorizontalAlignment(leg.supportsPricing() ? SwingConstants.RIGHT : SwingConstants.LEFT);
				((JLabel) cellComponent).setBorder(BorderFactory.createEmptyBorder(0, 1, 2, 0));
				if (leg.backgroundColor(this) != null) {
					((JLabel) cellComponent).setBackground(leg.backgroundColor(this));
				}
				((JLabel) cellComponent).setFont(comp.getFont(getColumnId()));
			}
		}
	}

	@Override
	public void renderEditor(OptionCombo comp, ComboLeg leg, Component cellEditor, boolean isSelected) {
		// Assumes the editor is the combo component from MiscCellEditor.COMBO, which getEditor
		// returns; any other component throws ClassCastException.
		JComboBox combo = (JComboBox) cellEditor;
		fillCombo(combo, getSelectedValue(comp, leg), getOptions(comp, leg));
		combo.setBorder(leg.createBorder(combo, this));
		combo.setFont(comp.getFont(getColumnId()));
	}

	@Override
	public TableCellEditor getEditor(OptionCombo comp, ComboLeg leg) {
		return MiscCellEditor.COMBO;
	}
}
