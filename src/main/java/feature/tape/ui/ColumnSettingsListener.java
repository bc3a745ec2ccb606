/*
 * When the column chooser reports a choice, the layout is saved through the same TimeSalesPanel
 * call that column moves use, with the chosen column model as the source.
 */
package feature.tape.ui;

import javax.swing.table.TableColumnModel;

import trader.common.ui.ColumnChooser;

/**
 * The columns of the tape were chosen: their layout is saved with the tab.
 */
class ColumnSettingsListener implements ColumnChooser.Listener {

	final TimeSalesPanel panel;

	ColumnSettingsListener(TimeSalesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onColumnsChosen(TableColumnModel columns) {
		TimeSalesPanel.saveColumnLayoutFor(panel, TimeSalesPanel.getTableModel(panel).getColumns(), columns);
	}
}
