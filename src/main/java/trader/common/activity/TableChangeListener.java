/*
 * Listens on the order model and, on every change, queues a TabColorUpdater through runLater
 * rather than recoloring inside the event.
 */
package trader.common.activity;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jutils.ArrayUtils;

class TableChangeListener implements TableModelListener {
	final ActivityManager owner;
	
	TableChangeListener( ActivityManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void tableChanged( TableModelEvent evt) {
		ArrayUtils.runLater( new TabColorUpdater(this));
	}
}
