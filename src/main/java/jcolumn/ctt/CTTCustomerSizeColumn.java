/*
 * Shows the size on the customer's side of a CTT quote. getValue needs a quote row, a contract and
 * a non-'0' side from CTTCustomerSideColumn.getCustomerSide. When the contract has face value info
 * and size rules, it formats the number from getSize through FaceValueSizeDisplay. Otherwise it
 * returns the quote's buy or sell size text. invertMonitor skips these checks.
 */
package jcolumn.ctt;

import feature.market.FaceValueSizeDisplay;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.SizeColumn;

import ji18n.Language;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

public class CTTCustomerSizeColumn extends CTTMonitorColumn implements SizeColumn {

	public CTTCustomerSizeColumn() {
		super(121, 1211);
	}

	@Override
	public Object getValue(RowItem rowItem) {
		if (invertMonitor == false && rowItem.isQuoteRow() == false)
			return null;

		if (invertMonitor == false && rowItem.getContract() == null)
			return null;

		if (invertMonitor == false && CTTCustomerSideColumn.getCustomerSide(rowItem) == '0')
			return null;

		// With both a face value and size rules, the size is formatted in face value with the
		// contract's currency and size display type. // guess: the face value in place of the size increment
		if (invertMonitor == false && rowItem.getContract().getFaceValueInfo() != null
				&& rowItem.getContract().getSizeRules() != null) {
			double size = getSize(rowItem);
			return FaceValueSizeDisplay.formatSizeWithCurrency(rowItem.getContract().getMarketInfo().getDisplayType(), size,
					rowItem.getContract().getFaceValueInfo().getFaceValue(), true, rowItem.getContract().getCurrency());
		}

		// Side '1' picks the buy size text, and any other side, including '2', picks the sell size
		// text; with invertMonitor set the sell text is always used.
		String sSide = invertMonitor == false
				&& CTTCustomerSideColumn.getCustomerSide(rowItem) == '1' ? rowItem.getContract().getMarketData()
				.getCttQuote().getBuySizeText() : rowItem.getContract().getMarketData().getCttQuote().getSellSizeText();

		return sSide;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		// The ordinal argument is ignored, and 121 is passed to match the constructor.
		super.init(app, l, 121);
		setHeader(LabelKeys.CUSTOMER_SIZE.getLabel());
		setToolTip(Language.getString("Customer_Size_Tip"));
		setAlignment(SwingConstants.RIGHT);
		// Flips the global DebugFlags.toggled when invertMonitor is set, and
		// CTTExchangeColumn.init reads that flag to decide whether to flip invertMonitor.
		if (invertMonitor)
			DebugFlags.toggled = !DebugFlags.toggled;
	}

	@Override
	public double getSize(RowItem rowItem) {
		char side = CTTCustomerSideColumn.getCustomerSide(rowItem);
		if (invertMonitor == false && side == '1')
			return rowItem.getContract().getMarketData().getCttQuote().getBuySize();
		// The side accepted for the sell size is '2' normally but '1' when invertMonitor is set;
		// any other side returns -1.0.
		if (side != (invertMonitor == false ? '2' : '1'))
			return -1.0;
		return rowItem.getContract().getMarketData().getCttQuote().getSellSize();
	}
}
