/*
 * Listens for configuration changes and rebuilds and repaints the ExecTable it was made for.
 */
package talrenex;

import trader.configuration.ConfigChangeListener;

/** Redraws the table's columns when the configuration changed. */
class ConfigChangeHandler implements ConfigChangeListener {
	final ExecTable table;

	ConfigChangeHandler( ExecTable table) {
		this.table = table;
	}

	@Override
	public void onConfigurationChanged() {
		// The columns are rebuilt before the repaint, so the repaint draws the new set.
		table.refreshColumns();
		table.repaint();
	}
}
