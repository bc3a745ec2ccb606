package pelbetec.privatehk;

/**
 * Callback to force a cell update in the table.
 */
class CellUpdateRunnable implements Runnable{

	/** The cell that requires the update. */
	final CellValueHolder holder;
	
	/**
	 * Instantiate the requiring holder.
	 * 
	 * @param holder The holder requiring the update.
	 */
	CellUpdateRunnable(final CellValueHolder holder) {
		this.holder=holder;
	}

	/**
	 * Posted through invokeLater, so table listeners are notified on the event thread; row and
	 * column match the getValueAt indices.
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void run(){
		CellValueHolder.getTable(this.holder).fireTableCellUpdated(
			 CellValueHolder.getRow(this.holder),
			 CellValueHolder.getColumn(this.holder));
	}
}
