/*
 * Task that shows or clears the missing-data icon on a market data label, depending on whether the
 * market data the label needs was requested but not granted.
 */
package trader.common;

import javax.swing.SwingConstants;

import jccp.MarketDataType;

class MarketDataIconUpdater implements Runnable {

	final MarketDataLabel owner;
	MarketDataIconUpdater(MarketDataLabel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean b = MarketDataLabel.isDeepBook(this.owner);
		// A deep book label checks DEEP permissions, any other label checks TOP.
		MarketDataType md = b ? MarketDataType.DEEP : MarketDataType.TOP;
		if (this.owner.isMarketDataShown() && MarketDataLabel.getStatus(this.owner).isRequested(md)
				&& !MarketDataLabel.getStatus(this.owner).isGranted(md)) {
			MarketDataLabel.getLabel(this.owner).setIcon(IconResources.MISSING_DATA.getIcon());
			MarketDataLabel.getLabel(this.owner).setIconTextGap(1);
			// Text is placed left of the icon, one pixel apart, so the icon trails the text.
			MarketDataLabel.getLabel(this.owner).setHorizontalTextPosition(SwingConstants.LEFT);
		} else {
			// Only the icon is cleared; the gap and text position set above stay as they were.
			MarketDataLabel.getLabel(this.owner).setIcon(null);
		}
	}
}
