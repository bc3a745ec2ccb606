/*
 * Shows a contract's C-Screen detail as main and sub detail joined by a slash, in a left-aligned
 * column whose header is the localized "C_Screen_Details" string. getValue goes from the row to
 * its contract and then to the contract's CScreenDetail, and returns null when either is missing
 * unless the shared CScreenBaseColumn.invertChecks flag is set.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenDetail;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.ScannerDataColumn;

import ji18n.Language;

public class CSCreenDetailsColumn extends CScreenBaseColumn implements ScannerDataColumn {

	public CSCreenDetailsColumn() {
		super(66, 4515);
		m_alignment = SwingConstants.LEFT;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		// The ordinal argument is ignored, and 66 is passed to match the constructor.
		super.init(app, l, 66);
		m_header = Language.getString("C_Screen_Details");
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

		// For a main detail A and a sub detail B the cell reads "A/B".
		return detail.getMainDetail() + "/" + detail.getSubDetail();
	}
}
