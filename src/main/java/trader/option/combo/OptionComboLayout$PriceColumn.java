/*
 * Base for read-only single-value price columns of width 40. getValue fetches the instrument's
 * regular display, and subclasses pick the text from it in getPriceText.
 */
package trader.option.combo;

import java.awt.Component;

import feature.market.Display;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

abstract class OptionComboLayout$PriceColumn extends OptionComboLayout$OptionLegColumn<String> {

	@Override
	public int getWidth() {
		return 40;
	}

	@Override
	public boolean acceptsValue(ComboLeg leg, String value) {
		return false;
	}

	@Override
	boolean needsRefresh() {
		return false;
	}

	@Override
	public boolean isCellEditable(OptionCombo comp, ComboLeg leg) {
		return false;
	}

	@Override
	public void renderEditor(OptionCombo comp, ComboLeg leg, Component cellEditor, boolean isSelected) {
	}

	@Override
	String getValue(ComboLeg leg) {
		Contract2 position = leg.getInstrument();
		// Empty instruments show an empty string without reading market data. The Ask and Bid
		// subclasses still treat a null display as empty.
		return Contract2.isEmpty(position) ? "" : getPriceText(position, position.getMarketData().getDisplay(TopView.REGULAR, KeepAlivePreference.AS_IS));
	}

	abstract String getPriceText(Contract2 position, Display price);
}
