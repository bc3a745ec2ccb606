/*
 * Action applied to an order entry with a selection model template, exposing shared DEFAULT and
 * SILENT instances.
 */
package trader.order.proc;

import jclient.SelectionModel;

import trader.order.OrderEntry;

public interface OrderAction {
	public static OrderAction DEFAULT = new DefaultOrderAction();
	public static SilentOrderAction SILENT = new SilentOrderAction();
	public void apply(OrderEntry entry, SelectionModel template);
}
