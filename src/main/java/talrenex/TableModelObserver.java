/*
 * Reacts to changes in the column settings by firing a structure change on the table's model and
 * then reapplying the column setup.
 */
package talrenex;

import java.util.Observable;
import java.util.Observer;

class TableModelObserver implements Observer {
	final ExecTable table;
	
	TableModelObserver(ExecTable table) {
		this.table = table;
	}

	@Override
	public void update(Observable o, Object arg) {
		// The structure event comes first, so refreshColumns works on the columns for the new
		// structure.
		table.getExecModel().fireTableStructureChanged();
		table.refreshColumns();
	}
	
}
