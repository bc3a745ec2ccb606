/*
 * Columns that are not IConfigurableColumn are left untouched; the others take background and
 * foreground colours from the tab's current settings and the time zone of its tape data.
 */
package feature.tape.ui;

import com.ib.chart.timesales.columns.ColumnUpdater;

import cybezo.settings.IConfigurableColumn;
import cybezo.settings.TimeSalesColors;

import jtable.basic.IColumn;

/**
 * Gives every configurable column of a tape the colours and time zone of its tab.
 */
class PanelColumnUpdater implements ColumnUpdater {

	final TimeSalesPanel panel;

	PanelColumnUpdater(TimeSalesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void update(IColumn column) {
		if (!(column instanceof IConfigurableColumn)) {
			return;
		}
		IConfigurableColumn c = (IConfigurableColumn) column;
		// The context is read on each call, so updating a column after a settings change picks up
		// the new colours.
		TimeSalesColors colors = TimeSalesPanel.getTapeContext(panel).getSettings().getColors();
		c.setBackgroundColor(colors.getBackgroundColor());
		c.setForegroundColor(colors.getForegroundColor());
		c.setTimeZone(TimeSalesPanel.getTapeContext(panel).getTapeData().getTimeZone());
	}
}
