/*
 * Shows the C-Screen detail's timestamp in a right-aligned column, and colours the cell from the
 * detail's status through CScreenColors. getValue and customizeRenderer both walk from the row to
 * the contract to the detail. Each stops early on a missing contract or detail unless
 * CScreenBaseColumn.invertChecks is set.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenColors;
import feature.cscreen.CScreenDetail;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.ScannerDataColumn;

import ji18n.Language;

public class CSCreenTimestampColumn extends CScreenBaseColumn implements ScannerDataColumn {

	public CSCreenTimestampColumn() {
		super(71, 1175);
		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
	}

	@Override
	public void init(ClientApp app, Layout l, int ordinal) {
		super.init(app, l, 71);
		m_header = Language.getString("C_Screen_Timestamp");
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

		return detail.getTimestamp();
	}

	@Override
	public void customizeRenderer(RowItem rowItem, boolean bDetail, Component renderer) {
		// Colours are reset first, so a renderer reused from an earlier row carries no status
		// colours into a row that returns early.
		resetColors(renderer);
		if (invertChecks == false && rowItem.getContract() == null)
			return;

		CScreenDetail detail = rowItem.getContract().getCScreenDetail();

		if (invertChecks == false) {
			if (detail == null)
				return;
			detail = rowItem.getContract().getCScreenDetail();
		}

		// Background and foreground are both looked up from the same status value.
		Color clr = CScreenColors.getBackground(detail.getStatus());
		Color fg = CScreenColors.getForeground(detail.getStatus());

		// With invertChecks clear, a status that has no background colour leaves the reset colours
		// in place.
		if (invertChecks == false && clr == null)
			return;

		// The colour tested is the foreground when invertChecks is clear and the background when
		// it is set. If that colour is non-null, both colours are applied, so the other one may be
		// passed as null.
		if ((invertChecks == false ? fg : clr) != null) {
			renderer.setBackground(clr);
			renderer.setForeground(fg);
		}
	}
}
