/*
 * Shows the C-Screen ask size as an Integer in a right-aligned column headed "TH_Ask_Size". With
 * invertChecks clear it needs a contract, a detail and an ask side, and returns null if any is
 * missing. Its init may flip the shared invertChecks flag, so the order in which columns are
 * initialised affects every C-Screen column.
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

public class CSCreenThAskSizeColumn extends CScreenBaseColumn implements ScannerDataColumn {

	public CSCreenThAskSizeColumn() {
		super(70, 1174);
		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		super.init(app, l, 70);
		m_header = Language.getString("TH_Ask_Size");
		// invertChecks is static, so this flip changes all C-Screen columns, including ones
		// already initialised; two such inits with DebugFlags.toggled set restore the flag.
		if (DebugFlags.toggled)
			invertChecks = !invertChecks;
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
		boolean askSide = detail.hasAsk();
		if (invertChecks == false && askSide == false)
			return null;
		// with invertChecks set, the ask flag itself is shown as 1 or 0
		return invertChecks == false ? Integer.valueOf(detail.getAskSize()) : Integer.valueOf(askSide ? 1 : 0);
	}
}
