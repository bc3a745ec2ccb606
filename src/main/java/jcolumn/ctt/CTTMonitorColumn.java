package jcolumn.ctt;

import jcolumn.TickerColumn;
import jcolumn.ColumnIds;

public abstract class CTTMonitorColumn extends TickerColumn {
	// When set, the CTT columns skip their checks for missing data
	public static boolean invertMonitor;

	/**
	 * Final, so every CTT column stays required.
	 */
	@Override
	public final boolean isRequired() {
		return true;
	}

	/**
	 * Default width 40; subclasses may set their own after calling super.
	 */
	public CTTMonitorColumn(int ordinal, int titleId) {
		super(ordinal, titleId, ColumnIds.CTT_MONITOR);
		m_width = 40;
	}

}
