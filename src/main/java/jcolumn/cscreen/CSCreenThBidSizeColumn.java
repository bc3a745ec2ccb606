/*
 * Shows the C-Screen bid size as an Integer in a right-aligned column headed "TH_Bid_Size". With
 * CScreenBaseColumn.invertChecks clear it needs a contract, a detail and a bid side, and returns
 * null if any of these is missing.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenDetail;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.ScannerDataColumn;

import ji18n.Language;

public class CSCreenThBidSizeColumn extends CScreenBaseColumn implements ScannerDataColumn {

	public CSCreenThBidSizeColumn() {
		super(67, 1171);
		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		// The ordinal argument is ignored, and 67 is passed to match the constructor.
		super.init(app, l, 67);
		m_header = Language.getString("TH_Bid_Size");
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
		boolean bidSide = detail.hasBid();
		// With invertChecks clear, a detail that lacks a bid side gives an empty cell and no size.
		if (invertChecks == false && bidSide == false)
			return null;
		// with invertChecks set, the bid flag itself is shown as 1 or 0
		return invertChecks == false ? Integer.valueOf(detail.getBidSize()) : Integer.valueOf(bidSide ? 1 : 0);
	}
}
