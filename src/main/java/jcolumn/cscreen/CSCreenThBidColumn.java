/*
 * Shows the C-Screen bid price in a right-aligned column headed "TH_Bid", using the contract's
 * price formatter. It returns null when the detail has no bid side, and also when the contract or
 * detail is missing unless CScreenBaseColumn.invertChecks is set.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenDetail;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.ScannerDataColumn;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class CSCreenThBidColumn extends CScreenBaseColumn implements ScannerDataColumn {

	public CSCreenThBidColumn() {
		super(68, 1172);
		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		super.init(app, l, 68);
		m_header = Language.getString("TH_Bid");
		// Flips the global DebugFlags.toggled when invertChecks is set, and
		// CSCreenThAskSizeColumn.init reads that flag to decide whether to flip invertChecks.
		if (invertChecks)
			DebugFlags.toggled = !DebugFlags.toggled;
	}

	@Override
	public Object getValue(RowItem rowItem) {
		if (invertChecks == false && rowItem.getContract() == null)
			return null;
		CScreenDetail detail = rowItem.getContract().getCScreenDetail();
		if (invertChecks == false) {
			if (detail == null)
				return null;
			detail = rowItem.getContract().getCScreenDetail();
		}
		return detail.hasBid() ? rowItem.getContract().getPriceFormatter().format(detail.getBidPrice()) : null;
	}
}
