/*
 * Contract callback that turns each update into a QuoteElement and, while
 * AttachedOrderSideColumn.stateToggle is false, adds it to the column's symbol field if absent and
 * to the shared recent-symbols list if absent.
 */
package jcolumn.attached;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;
import trader.configuration.data.QuoteElement;

class SymbolQuoteListener implements ContractUpdateCallback
{
	final SymbolColumnInit init;
	
	SymbolQuoteListener(SymbolColumnInit initx)
	{
		this.init = initx;
	}
	
	public @Override void onContract(Contract2 contract)
	{
		boolean t = AttachedOrderSideColumn.stateToggle;
		QuoteElement elementx = QuoteElement.fromContract(contract);
		boolean contains = AttachedOrderSymbolColumn.getSymbolField(
				this.init.column).hasItem(elementx);
		if (!t)
		{
			if (!contains)
			{
				AttachedOrderSymbolColumn.getSymbolField(
						this.init.column).addItem(elementx);
			}
			
			// Keep the recent-symbol list at most ten entries long
			contains = AttachedOrderSymbolColumn.getRecentSymbols().contains(elementx);
			if (!contains)
			{
				int count = AttachedOrderSymbolColumn.getRecentSymbols().size();
				// Eviction fires only at exactly 10 entries: the oldest, at index 0, is removed
				// before the append, so the count stays at 10.
				if (count == 10)
				{
					AttachedOrderSymbolColumn.getRecentSymbols(
							).remove(0);
				}
				AttachedOrderSymbolColumn.getRecentSymbols().add(elementx);
			}
		}
	}
}
