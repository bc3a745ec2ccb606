/*
 * A thin subclass that passes the layout and orders mode to PageTableModel, with false as the
 * third argument; all behaviour lives there.
 */
package talrenex;

import jclient.PageTableModel;

import jcolumn.Layout;

import jtable.layout.ActiveOrdersMode;

/** The page of a trades summary: one row per traded contract under the columns of its layout; read only. */
public class ExecutionSummaryModel extends PageTableModel {

	public ExecutionSummaryModel( Layout layout, ActiveOrdersMode ordersMode) {
		super( layout, ordersMode, false);
	}
}
