/*
 * Rewrites futures trades whose symbol is exactly ES: it sets the trade's declared field U by
 * reflection, replaces the stored attributes for the trade's key with one entry whose quantity is
 * 1, then reports through the owning action's output; reset and refresh events are ignored.
 */
package pelbetec.privatehk;

import java.lang.reflect.Field;
import java.util.ArrayList;

import talrenex.Trade;
import talrenex.TradeAttributes;
import talrenex.TradeKey;
import talrenex.TradeListener;

import jfix.SecType;

import jutils.ArrayUtils;

/**
 * Simple modification that rewrites ES futures trades to a single unit quantity.
 */
class EsFutureUpdater implements TradeListener{
	
	final EsFutureSizeOpAction owner;

	EsFutureUpdater(final EsFutureSizeOpAction owner){
		this.owner=owner;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public void onTrade(final Trade update,final boolean client){
		if(update.getSecType()!=SecType.FUT)
			return;
		if(!"ES".equals(update.getSymbol()))
			return;
		
		try{
			final Field f=
				update.getClass().getDeclaredField("U");
			// getDeclaredField searches only the trade's own runtime class, and setAccessible is
			// needed to write a field that is not public; any exception here or in the store calls
			// below is caught and logged.
			f.setAccessible(true);
			f.set(
				update,
				"MIBSX");
			
			final TradeKey key=update.getKey();
			
			final TradeAttributes attrs=new TradeAttributes(key);
			attrs.put("Quantity","1");
			final ArrayList trades=EsFutureSizeOpAction.client().getSession().getExecutions().getTradeStore().getAttributes(key);
			trades.clear();
			trades.add(attrs);
			
			this.owner.output().println("ES FUT trade updated. Please use right click in trades window to access SizeOpMod dialog");
		}catch(final Exception e){
			ArrayUtils.logError(e);
		}
	}

	@Override 
	public void onReset(){
		// Nothing to do
	}

	@Override 
	public void onRefresh(){
		// Nothing to do
	}
}
