/*
 * Builds a TapeTable that shares the panel's data model and main column model, so its columns
 * match, with no search highlighting; the table is installed before the layout is updated.
 */
package feature.tape.ui;

import jclient.ClientSession;

/**
 * Shows the newest row of a tape in a table of its own beside the tape's table (above it or
 * below it, as the tape runs), with the tape's columns.
 */
class SideTableController {

	final TimeSalesPanel panel;
	final ClientSession client;

	SideTableController(TimeSalesPanel panel, ClientSession client) {
		this.panel = panel;
		this.client = client;
		TapeTable side = new TapeTable(TimeSalesPanel.getDataModel(panel), TimeSalesPanel.getTable(panel).getColumnModel(), null);
		TimeSalesPanel.setSideTable(panel, side);
		TimeSalesPanel.updateSideLayout(panel);
	}
}
