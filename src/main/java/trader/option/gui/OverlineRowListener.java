/*
 * When the table model changes, takes the event's first row from the statistics panel's table and,
 * if a row exists at that index, passes it to the overline table.
 */
package trader.option.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.RowItem;

/** Forwards the changed row to the overline table. */
class OverlineRowListener implements TableModelListener {
	
	final StatisticsPanel outer;
	
	OverlineRowListener(StatisticsPanel th1s) {
		this.outer=th1s;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		RowItem item = StatisticsPanel.getTable(outer).rowAt(e.getFirstRow());
		if ( item!=null ) StatisticsPanel.getOverlineTable(outer).processOverlineChange(item);
	}
}
