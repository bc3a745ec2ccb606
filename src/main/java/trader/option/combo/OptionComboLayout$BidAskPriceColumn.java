/*
 * Read-only pair column showing a leg's regular bid and ask prices side by side.
 * OptionComboLayout$PairColumn calls getPair only for set positions and draws element 0 as the bid
 * and element 1 as the ask.
 */
package trader.option.combo;

import feature.market.Display;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import ji18n.Language;

public class OptionComboLayout$BidAskPriceColumn extends OptionComboLayout$PairColumn {

	public OptionComboLayout$BidAskPriceColumn() {
		super();
	}

	@Override
	public int getColumnId() {
		return OptionComboLayout.BID_ASK_PRICE_COLUMN;
	}

    @Override
    public String getHeaderText() {
      return Language.get("Bid_Ask");
    }
    
    @Override
    public int getWidth() {
      return 80;
    }

	@Override
	String[] getPair(Contract2 position) {
		// The display is read with the AS_IS keep-alive preference.
		Display price = position.getMarketData().getDisplay(TopView.REGULAR, KeepAlivePreference.AS_IS);
		return new String[] { price.getBidText(), price.getAskText() };
	}
}
