/*
 * Read-only column showing the bid text of the leg's regular market display; a null display shows
 * as an empty string.
 */
package trader.option.combo;

import feature.market.Display;
import jclient.Contract2;

import ji18n.Language;

class OptionComboLayout$BidPriceColumn extends OptionComboLayout$PriceColumn {

    @Override
    public String getHeaderText() {
      return Language.get("Bid_Price");
    }

    @Override
	public int getColumnId() {
		return OptionComboLayout.BID_PRICE_COLUMN;
	}

	@Override
	String getPriceText(Contract2 position, Display price) {
		return price == null ? "" : price.getBidText();
	}
}
