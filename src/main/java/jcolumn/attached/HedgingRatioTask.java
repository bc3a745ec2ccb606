/*
 * Runnable that, when run, builds a HedgingRatioOrder for one table row using the shared
 * AttachedOrderHedgingRatioHolder and opens it through FlowlineLauncher over the stored window.
 * The constructor only stores its inputs, so the caller decides when and on which thread the work
 * happens.
 */
package jcolumn.attached;

import norrivio.attribs.holder.AttachedOrderHedgingRatioHolder;

import java.awt.Window;

import jclient.RowItem;
import jclient.SelectionModel;

import trader.order.proc.HedgingRatioOrder;
import trader.permticket.flowline.FlowlineLauncher;

class HedgingRatioTask implements Runnable
{
	final SelectionModel client;
	final Object item;
	final String title;
	final Window window;
	final AttachedOrderHedgingRatioColumn column;
	
	HedgingRatioTask(AttachedOrderHedgingRatioColumn columnx, SelectionModel clientx, Object itemx, String titlex, Window windowx)
	{
		this.column = columnx;
		this.client = clientx;
		this.item = itemx;
		this.title = titlex;
		this.window = windowx;
	}
	
	public @Override void run()
	{
		// The stored item is cast to RowItem here, so run throws ClassCastException if it holds
		// any other type.
		HedgingRatioOrder order = new HedgingRatioOrder(this.client, (RowItem)this.item,
				AttachedOrderHedgingRatioHolder.INSTANCE,this.title);
		FlowlineLauncher.launch(this.window, order);
	}
}
