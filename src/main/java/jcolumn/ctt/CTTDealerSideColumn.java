/*
 * Shows the dealer side of a quote row as a FIX side name, coloured through
 * ActionColumn.applySideColors, and mirrors the customer side column. getDealerSide returns the
 * QuoteRow's dealer side for quote rows and '0' for other rows. With invertMonitor set it returns
 * char 1 or char 0 instead.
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

public class CTTDealerSideColumn extends CTTMonitorColumn {

	public CTTDealerSideColumn() {
		super(122, 1209);
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		super.init(app, l, 122);
		m_header = LabelKeys.DEALER_SIDE.getLabel();
		m_toolTip = Language.getString("CTT_Dealer_Side_Tip");
	}

	@Override
	public Object getValue(RowItem rowItem) {
		char side = getDealerSide(rowItem);
		// Only with invertMonitor clear does '0' blank the cell; with it set, FixSides.getName
		// receives char 0 or char 1.
		if (invertMonitor == false && side == '0')
			return null;
		return FixSides.getName(side);
	}

	public static char getDealerSide(RowItem rowItem) {
		int side = rowItem.isQuoteRow() ? 1 : 0;
		if (invertMonitor == false)
			side = side != 0 ? ((QuoteRow) rowItem).getDealerSide() : '0';
		return (char) side;
	}

	@Override
	public void customizeRenderer(RowItem rowItem, boolean bSelected, Component renderer) {
		resetColors(renderer);
		if (rowItem.isQuoteRow() == false)
			return;

		// Non-quote rows return above and keep the reset colours.
		ActionColumn.applySideColors(renderer, getDealerSide(rowItem));
	}
}
