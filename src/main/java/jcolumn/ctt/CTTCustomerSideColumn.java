/*
 * Shows the customer side of a quote row as a FIX side name, coloured through
 * ActionColumn.applySideColors. The static getCustomerSide reads the side from QuoteRow and is
 * reused by the other CTT columns. When CTTMonitorColumn.invertMonitor is set, the QuoteRow read
 * is skipped.
 */
package jcolumn.ctt;

import java.awt.Component;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.ActionColumn;
import jcolumn.Layout;

import jfix.FixSides;

import ji18n.Language;

import scanner.quote.QuoteRow;

import trader.common.tag.LabelKeys;

public class CTTCustomerSideColumn extends CTTMonitorColumn {

	public CTTCustomerSideColumn() {
		super(120, 1210);
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		super.init(app, l, 120);
		m_header = LabelKeys.CUSTOMER_SIDE.getLabel();
		m_toolTip = Language.getString("CTT_Customer_Side_Tip");
	}

	@Override
	public Object getValue(RowItem rowItem) {
		int side = rowItem.isQuoteRow() ? 1 : 0;
		if (invertMonitor == false)
			side = side != 0 ? getCustomerSide(rowItem) : '0';
		if (invertMonitor == false && side == '0')
			return null;
		return FixSides.getName((char) side);
	}

	public static char getCustomerSide(RowItem rowItem) {
		// With invertMonitor set, a quote row returns char 1 and any other row char 0, which are
		// control characters and not the digits '1' and '0'.
		int side = rowItem.isQuoteRow() ? 1 : 0;
		if (invertMonitor == false)
			side = side != 0 ? ((QuoteRow) rowItem).getCustomerSide() : '0';
		return (char) side;
	}

	@Override
	public void customizeRenderer(RowItem rowItem, boolean bSelected, Component renderer) {
		resetColors(renderer);
		// Non-quote rows keep the reset colours.
		if (rowItem.isQuoteRow() == false)
			return;
		ActionColumn.applySideColors(renderer, getCustomerSide(rowItem));
	}
}
