/*
 * Drop-down column for choosing a leg's contract. The options are the combo's contracts wrapped as
 * ComboItem, and a chosen item is written back through leg.setItem. Empty rows and modelled
 * instruments can be edited; other instruments cannot.
 */
package trader.option.combo;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Contract2;

import ji18n.Language;

import elrelin.ContractDefinition;

public class OptionComboLayout$ExpiryColumn extends OptionComboLayout$ComboColumn<ComboItem> {

	public OptionComboLayout$ExpiryColumn() {
		super();
	}

	@Override
	public int getColumnId() {
		// Equals EXPIRY_COLUMN (2) in OptionComboLayout, which is private there.
		return 2;
	}

    @Override
    public String getHeaderText() {
      return Language.get("Expiry");
    }

	@Override
	public int getWidth() {
		return 60;
	}

	@Override
	boolean acceptsValue(ComboLeg leg, ComboItem value) {
		return leg.setItem(value);
	}

	@Override
	boolean needsRefresh() {
		return true;
	}

	@Override
	ComboItem getValue(ComboLeg leg) {
		return leg.getContract();
	}

	@Override
	ComboItem[] getOptions(OptionCombo comp, ComboLeg leg) {
		// The TreeSet sorts items by ComboItem's natural order and drops items that compare equal,
		// so equal entries appear once.
		Set<ComboItem> contractSet = new TreeSet<ComboItem>();
		for (ContractDefinition c : comp.getContracts()) {
			contractSet.add(new ComboItem(c));
		}
		return contractSet.toArray(new ComboItem[contractSet.size()]);
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		if (leg.getInstrument() == Contract2.EMPTY) {
			return false;
		}
		if (leg.getInstrument() == null) {
			return true; // on empty row
		}
		if (leg.getInstrument().isModelled()) {
			return true;
		}
		return false;
	}

	@Override
	public void renderCell(OptionCombo comp, ComboLeg leg, Component cellComponent, boolean isSelected, boolean hasFocus) {
		super.renderCell(comp, leg, cellComponent, isSelected, hasFocus);
		// Replaces the left/right alignment set by OptionComboLayout$ComboColumn, so tradable legs
		// show their expiry centred.
		if (leg.isTradable() && cellComponent instanceof JLabel) {
			((JLabel) cellComponent).setHorizontalAlignment(SwingConstants.CENTER);
		}
	}
}
