/*
 * Base class for the C-Screen scanner columns. Each one is tied to the ScannerTabPanel.CSCREEN
 * tick filter, is not required, and starts 40 wide. The static invertChecks flag is shared by
 * every subclass.
 */
package jcolumn.cscreen;

import torlerel.TorleRel;
import torlerel.ScannerTabPanel;

import jcolumn.MarketScannerColumn;

public abstract class CScreenBaseColumn extends MarketScannerColumn {
	private static final TorleRel[] tickFilters = { ScannerTabPanel.CSCREEN };
	// When set, the C-Screen columns skip their checks for missing data
	public static boolean invertChecks = false;

	public TorleRel[] getTickFilters() {
		return tickFilters;
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	public CScreenBaseColumn(int ordinal, int titleId) {
		super(ordinal, titleId);
		m_width = 40;
	}

}
