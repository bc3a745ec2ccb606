/*
 * Text-field column for a leg's integer ratio. The value is shown with the layout's shared "0.##"
 * format, and edits are parsed and applied through leg.changeRatio.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ji18n.Language;

import jutils.NumberParser;

public class OptionComboLayout$RatioColumn extends OptionComboLayout$OptionLegColumn<String> {

	@Override
	public String getHeaderText() {
		return Language.get("Ratio");
	}
	
	@Override
	public int getWidth() {
		return 20;
	}

	@Override
	public int getColumnId() {
		return 1;
	}

	@Override
	boolean needsRefresh() {
		return true;
	}

	@Override
	String getValue(ComboLeg leg) {
		// Integer.MAX_VALUE marks an unset ratio and shows as blank; otherwise, for example, 3
		// formats as "3".
		return leg.getRatio() == Integer.MAX_VALUE ? "" : OptionComboLayout.getDecimalFormat().format(leg.getRatio());
	}

	@Override
	public void renderCell(OptionCombo comp, ComboLeg leg, Component cellComponent, boolean isSelected, boolean hasFocus) {
		super.renderCell(comp, leg, cellComponent, isSelected, hasFocus);
	}

	@Override
	public void renderEditor(OptionCombo comp, ComboLeg leg, Component cellEditor, boolean isSelected) {
		JTextField t = (JTextField) cellEditor;
		t.setText(getValue(leg));
		t.setHorizontalAlignment(SwingConstants.RIGHT);
		t.setBorder(leg.createBorder(t, this));
	}

	@Override
	public boolean acceptsValue(ComboLeg leg, String value) {
		// Null never arrives here, because the base setValue returns first. A parse result of
		// Integer.MAX_VALUE is refused; for example, " 2 " trims and parses to 2, which goes to
		// changeRatio.
		int ratio = NumberParser.parseInt(value.trim());
		return (ratio != Integer.MAX_VALUE) ? leg.changeRatio(ratio) : false;
	}
}
