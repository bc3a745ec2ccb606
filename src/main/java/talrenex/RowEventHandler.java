/*
 * Queue consumer that applies ExecEntry events to an ExecTableModel, with three marker entries
 * that drive rebuilds, notifications and batch completion.
 */
package talrenex;

import jutils.thread.QueueConsumer;

import obtator.jutils.thread.TaskQueue;

class RowEventHandler extends QueueConsumer<ExecEntry> {
	final ExecTableModel model;
	RowEventHandler( ExecTableModel model) {
		this.model = model;
	}
	
	@Override
	public void consume(ExecEntry param) {
		// The markers are compared by identity, so only these exact instances trigger the special
		// handling.
		if ( param == ExecEntry.RESET) {
			model.rebuildRows();
			model.fireTableDataChanged();
			return;
		}
		if ( param == ExecEntry.NOTIFY) {
			ExecTableModel.getUpdater( model).update();
			return;
		}
		// At the end of a batch, a pending recalculation recalculates every row once and clears
		// the flag. The rows are then refreshed and the busy state cleared. If a refresh is
		// pending, the flag and pending entries are cleared and the refresh task is scheduled
		// after a delay of 500.
		if ( param == ExecEntry.BATCH_END) {
			if ( ExecTableModel.isRecalcPending( model)) {
				ExecTableModel.trace( model, "completing loop");
				ExecTableModel.trace( model, "calculating all rows");
				for ( Row1LegX r : ExecTableModel.getRows( model)) {
					r.recalculate(false);
				}
				ExecTableModel.setRecalcPending( model, false);
			}
			model.refreshRows();
			if ( ExecTableModel.getStatusListener( model) != null)
				ExecTableModel.getStatusListener( model).setBusy( false);
			if ( ! ExecTableModel.isRefreshPending( model)) return;
			ExecTableModel.setRefreshPending(model, false);
			ExecTableModel.getPendingEntries( model).clear();
			TaskQueue.schedule( 500, ExecTableModel.getRefreshTask( model));
			return;
		}
		// Any other entry is added, and the current recalculation flag is passed along with it.
		ExecTableModel.addEntry( model, param, ExecTableModel.isRecalcPending( model));
	}

}
