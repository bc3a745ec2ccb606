/*
 * An immutable value for one fill; ExecTableModel reads its id and quantity for fill rows, and
 * ExecutionEvent reads its order's id.
 */
package talrenex;

import jclient.SelectionModel;

/** One execution (fill) of an order: its id, the order it filled and the quantity filled. */
public class Execution {
	private final String execId;
	private final SelectionModel order;
	private final double quantity;

	public Execution( String execId, SelectionModel order, double quantity) {
		this.execId = execId;
		this.order = order;
		this.quantity = quantity;
	}

	public String getExecId() {
		return execId;
	}

	public SelectionModel getOrder() {
		return order;
	}

	public double getQuantity() {
		return quantity;
	}
}
