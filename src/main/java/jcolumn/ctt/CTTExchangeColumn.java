/*
 * Shows the exchange on the customer's side of a CTT quote: the buy exchange for side '1' and the
 * sell exchange otherwise. With invertMonitor clear it needs a quote row, a contract, a non-'0'
 * side and a quote that has exchanges, and returns null if any of these is missing. With
 * invertMonitor set, only the contract check remains.
 */
package jcolumn.ctt;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

public class CTTExchangeColumn extends CTTMonitorColumn {

	public CTTExchangeColumn() {
		super(135, 1212);
	}

	@Override
	public Object getValue(RowItem rowItem) {
		String exName = null;
		char side = CTTCustomerSideColumn.getCustomerSide(rowItem);
		if (invertMonitor == false && rowItem.isQuoteRow() == false)
			return exName;

		if (rowItem.getContract() != null
				&& (invertMonitor != false || side != '0')
				&& (invertMonitor != false || rowItem.getContract().getMarketData().getCttQuote()
						.hasExchanges())) {
			// With invertMonitor set the side is char 1 or char 0, never '1', so the sell exchange
			// is always read.
			if (side == '1')
				exName = rowItem.getContract().getMarketData().getCttQuote().getBuyExchange();
			else
				exName = rowItem.getContract().getMarketData().getCttQuote().getSellExchange();
		}
		return exName;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		super.init(app, l, 135);
		setHeader(LabelKeys.EXCHANGE.getLabel());
		setToolTip(Language.getString("CTT_Exchange_Tip"));
		setAlignment(SwingConstants.RIGHT);
		// This flips the static invertMonitor for every CTT column when DebugFlags.toggled is set.
		// CTTCustomerSizeColumn.init may already have toggled DebugFlags.toggled, so the order of
		// init calls matters.
		if (DebugFlags.toggled)
			invertMonitor = !invertMonitor;
	}

}
