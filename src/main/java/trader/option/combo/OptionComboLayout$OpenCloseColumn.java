/*
 * Drop-down column for a leg's open/close choice. It offers OrderCodes.OPEN_CLOSE and stores the
 * pick in the combo model rather than on the leg. Its setValue skips the base accept, apply and
 * refresh sequence and calls comp.setOpenClose directly.
 */
package trader.option.combo;

import jclient.Contract2;

import jalrorio.OrderCodes;

import ji18n.Language;

///////////////////////////////////////////// OPEN_CLOSE = 6 //////////////////////////////////////////////////

class OptionComboLayout$OpenCloseColumn extends OptionComboLayout$ComboColumn<String> {

	@Override
	public int getColumnId() {
		return OptionComboLayout.OPEN_CLOSE_COLUMN;
	}

    @Override
    public String getHeaderText() {
      return Language.get("Opn/Cls");
    }

    @Override
    public String[] getOptions(OptionCombo comp, ComboLeg leg) {
      return OrderCodes.OPEN_CLOSE;
	}

	@Override
	public boolean needsRefresh() {
		return false;
	}

	@Override
	public int getWidth() {
		return 76;
	}

	@Override
	boolean acceptsValue(ComboLeg leg, String value) {
		return false;
	}

	@Override
	public String getValue(ComboLeg leg) {
		// Because this returns null, a non-editable cell rendered as a label shows empty text;
		// only the combo path uses getSelectedValue.
		return null;
	}

	@Override
	String getSelectedValue(OptionCombo comp, ComboLeg leg) {
		return comp.getOpenCloseText(leg);
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		// Only non-tradable legs with contract text, other than EMPTY, can be edited.
		if (leg.getInstrument() == Contract2.EMPTY) {
			return false;
		}
		else if (leg.isTradable()) {
			return false;
		}
		if (!leg.hasContractText()) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public void setValue(OptionCombo comp, ComboLeg leg, Object value) {
		comp.setOpenClose(leg, (String) value);
	}
}
