/*
 * Matches only order rows that wrap the very same SelectionModel object, compared by reference, so
 * another instance describing the same order does not match.
 */
package feature.integratedticket.marketdepth;

import java.util.function.Predicate;

import jclient.RowItem;

/** Finds the row of the same order as the given order row. */
class OrderRowMatcher implements Predicate<RowItem> {
	final MarketDepthModel model;
	final OrderDepthRow orderRow;

	OrderRowMatcher( MarketDepthModel model, OrderDepthRow orderRow) {
		this.model = model;
		this.orderRow = orderRow;
	}

	@Override
	public boolean test( RowItem row) {
		return row instanceof OrderDepthRow && ((OrderDepthRow) row).getOrder() == orderRow.getOrder();
	}
}
