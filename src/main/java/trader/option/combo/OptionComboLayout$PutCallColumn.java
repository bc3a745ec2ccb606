/*
 * Drop-down column for a leg's option type. It offers the two descriptions from PutCallCodes and
 * converts a chosen description back to a FIX code before storing it on the leg.
 */
package trader.option.combo;

import jclient.Contract2;

import jfix.PutCallCodes;

import ji18n.Language;

import jtable.basic.HeaderColumn;
import jtable.basic.WidthProvider;

///////////////////////////////////////////// TYPE //////////////////////////////////////////////////

public class OptionComboLayout$PutCallColumn extends OptionComboLayout$ComboColumn<String> implements HeaderColumn, WidthProvider {

	public OptionComboLayout$PutCallColumn() {
		super();
	}

	/**
	 * Built once from the codes '0' and '1'; these are the only choices the drop-down offers.
	 */
	private static final String[] TYPE_CODES = { PutCallCodes.describe('0'), PutCallCodes.describe('1') };

    @Override
    public String getHeaderText() {
      return Language.get("Type");
    }

	@Override
	public int getWidth() {
		return 46;
	}

	@Override
	boolean needsRefresh() {
		return true;
	}

	@Override
	public int getColumnId() {
		return 4;
	}

	/**
	 * The minimum and type-column widths both equal getWidth, 46, so the column is not narrowed
	 * below its default.
	 */
	@Override
	public int getMinWidth() {
		return getWidth();
	}

	@Override
	public int getTypeColumnWidth() {
		return getWidth();
	}

	@Override
	String[] getOptions(OptionCombo comp, ComboLeg leg) {
		return TYPE_CODES;
	}

	@Override
	boolean acceptsValue(ComboLeg leg, String value) {
		return leg.setOptionType(PutCallCodes.toFixCode(PutCallCodes.parseCode(value)));
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		if (leg.getInstrument() == Contract2.EMPTY) {
			return false;
		}
		if (leg.isTradable()) {
			return false;
		}
		if (!leg.hasContractText()) {
			return false;
		}
		// Requires a set strike, on top of the same conditions the open/close column checks.
		if (!leg.isStrikeSet()) {
			return false;
		}
		return true;
	}

	@Override
	String getValue(ComboLeg leg) {
		// An option type of '2' shows as a blank cell.
		return leg.getOptionType() == '2' ? null : PutCallCodes.describe(leg.getOptionType());
	}
}
