/*
 * Read-only pair column showing a leg's regular bid and ask sizes side by side, with width 70.
 */
package trader.option.combo;

import feature.market.SizeDisplay;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import ji18n.Language;

public class OptionComboLayout$BidAskSizeColumn extends OptionComboLayout$PairColumn {

	public OptionComboLayout$BidAskSizeColumn() {
		super();
	}

	@Override
	public int getColumnId() {
		return OptionComboLayout.BID_ASK_SIZE_COLUMN;
	}

    @Override
    public String getHeaderText() {
      return Language.get("Size");
    }

	@Override
	public int getWidth() {
		return 70;
	}

	@Override
	String[] getPair(Contract2 position) {
		// Reached only for set positions. Element 0 must be the bid size and element 1 the ask
		// size, because PairColumn puts them in the bid and ask labels in that order.
		SizeDisplay size = position.getMarketData().getSizeDisplay(TopView.REGULAR, KeepAlivePreference.AS_IS);
		return new String[] { size.getBidSizeText(), size.getAskSizeText() };
	}
}
