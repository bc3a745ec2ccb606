/*
 * Runnable, queued by TwsHighLowUpdate, that adds one finished bar item to the owner's FillTarget.
 */
package solleza.update;

import solleza.data.HighLowDataItem;

class ItemNotifier implements Runnable
{
	final HighLowDataItem item;
	final TwsHighLowUpdate owner;
	
	ItemNotifier(final TwsHighLowUpdate owner, final HighLowDataItem item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void run()
	{
		TwsHighLowUpdate.getSource(owner).addItem(this.item);
	}
	
}
