/*
 * Finds the row of the same order object and removes it, then fires a full table refresh; if the
 * row is already gone, nothing happens.
 */
package feature.integratedticket.marketdepth;

/** Takes the row of an order out of the book (on the event thread). */
class RemoveOrderRowTask implements Runnable {
	final MarketDepthModel model;
	final OrderDepthRow orderRow;

	RemoveOrderRowTask( MarketDepthModel model, OrderDepthRow orderRow) {
		this.model = model;
		this.orderRow = orderRow;
	}

	@Override
	public void run() {
		jclient.RowItem row = model.findRow( new OrderRowMatcher( model, orderRow));
		if( row != null) {
			model.removeRow( row);
			model.fireTableDataChanged();
		}
	}
}
