/*
 * Shows the C-Screen ask price in a right-aligned column headed "TH_Ask", formatted with the
 * contract's own price formatter. A missing contract or detail gives an empty cell unless
 * CScreenBaseColumn.invertChecks is set.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenDetail;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.ScannerDataColumn;

import ji18n.Language;

public class CSCreenThAskColumn extends CScreenBaseColumn implements ScannerDataColumn {
	public CSCreenThAskColumn() {
		super(69, 1173);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		// The ordinal argument is ignored in favour of 69, the value given to the constructor.
		super.init(app, l, 69);
		m_header = Language.getString("TH_Ask");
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

		// A detail with no ask side gives null whatever invertChecks is.
		return detail.hasAsk() ? rowItem.getContract().getPriceFormatter().format(detail.getAskPrice()) : null;
	}
}
