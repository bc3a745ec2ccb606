/*
 * Adapts a list of HighLowDataItem to QuoteSnapshot: isReady reports whether items remain, and
 * getQuote advances and returns the next item's view.
 */
package solleza.data;

import java.util.Iterator;
import java.util.List;

class DataItemIterator implements QuoteSnapshot
{
	private final Iterator<HighLowDataItem> iterator;
	
	public DataItemIterator(List<HighLowDataItem> items)
	{ iterator = items.iterator(); }

	@Override
	public boolean isReady()
	{ return iterator.hasNext(); }
	
	@Override
	public ItemView getQuote()
	{ return iterator.next().createView(); }

}
