/*
 * A depth row backed by a live order; update copies the order's price and remaining quantity into
 * the row.
 */
package feature.integratedticket.marketdepth;

import jclient.SelectionModel;

/** A working order of the book's contract shown among the depth rows, at its price and remaining size. */
public class OrderDepthRow extends DepthRow {
	private final SelectionModel order;

	public OrderDepthRow( MarketDepthModel model, SelectionModel order) {
		super( model);
		this.order = order;
		setContract( order.getContract());
		// Fills in price and size immediately; the moved flag is not used here.
		update();
	}

	public SelectionModel getOrder() {
		return order;
	}

	/** Takes the order's price and remaining size; true when the price changed (the rows are sorted again). */
	public boolean update() {
		// The price is compared before it is overwritten: a move from 10.00 to 10.05 returns true,
		// while a change only in remaining size returns false.
		boolean moved = getPrice() != order.getPrice();
		setPrice( order.getPrice());
		setSize( order.getRemainingQuantity());
		return moved;
	}
}
