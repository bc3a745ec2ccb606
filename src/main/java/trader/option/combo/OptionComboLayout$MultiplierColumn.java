/*
 * Column showing the multiplier text of the leg's instrument. It is editable as a drop-down of the
 * leg's exchanges only when there is more than one, and a chosen entry is applied with
 * leg.setExchangeFilter.
 */
package trader.option.combo;

import jclient.Contract2;

import ji18n.Language;

///////////////////////////////////////////// MULTIPLIER //////////////////////////////////////////////////

class OptionComboLayout$MultiplierColumn extends OptionComboLayout$ComboColumn<String> {

	@Override
	public int getColumnId() {
		return 5;
	}

    @Override
    public String getHeaderText() {
      return Language.get("Multiplier");
    }

    @Override
    String[] getOptions(OptionCombo comp, ComboLeg leg) {
      return leg.getExchanges();
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		// EMPTY instruments are never editable, whatever their exchange count.
		return leg.getInstrument() == Contract2.EMPTY ? false : leg.getExchanges().length > 1;
	}

	@Override
	public int getWidth() {
		return 60;
	}

	@Override
	boolean acceptsValue(ComboLeg leg, String value) {
		return leg.setExchangeFilter(value);
	}

	@Override
	boolean needsRefresh() {
		return true;
	}

	@Override
	String getValue(ComboLeg leg) {
		// A null instrument, as on a blank row, shows an empty string.
		return leg.getInstrument() == null ? "" : leg.getInstrument().getMultiplierText();
	}
}
