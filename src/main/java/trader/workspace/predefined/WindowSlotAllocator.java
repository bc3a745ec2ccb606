/*
 * Hands out window slot numbers for each window factory class. It remembers the last number given
 * for each class, so repeated calls walk through that factory's slot types in increasing order.
 * The factory is resolved from the client's CoreFactory, and -1 means no slot is available.
 */
package trader.workspace.predefined;

import feature.activitymonitor.ActivityMonitorWindowFactory;
import feature.analystaction.ui.AnalystActionWindowFactory;
import feature.toolbox.ToolboxWindowFactory;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;

import jutils.ArrayUtils;
import jutils.IntCounter;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;
import trader.common.factory.ContentWindowFactory;
import trader.common.factory.CoreFactory;
import trader.permticket.PermTicketWindowFactory;
import trader.quotedetails.QuoteDetailsWindowFactory;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.tab.TabFrameFactory;

/**
 * Serves for allocating WindowSlots for a new window of a given window factory
 * class. 
 */
class WindowSlotAllocator {
	
	/**
	 * One counter per factory class, holding the last slot type returned; each is created on the
	 * first successful lookup and never removed.
	 */
	private Map<Class<? extends AbstractWindowFactory>, IntCounter> slotsByFactory =
		new HashMap<Class<? extends AbstractWindowFactory>, IntCounter>();

	WindowSlotAllocator() {
	}

	/**
	 * Allocates the next WindowSlot for windows of the window factory
	 * supplied with the factoryClass.
	 * 
	 * @param factoryClass class of the window factory for which a slot is needed.
	 * @return found slot or -1 if none was found
	 */
	public int allocateSlot(Class<? extends AbstractWindowFactory> factoryClass) {
		AbstractWindowFactory factory = null;
		
		// Before the client app is ready, or when there is no CoreFactory, factory stays null and
		// the method returns -1; an unrecognised class is logged and also gives -1.
		if (ClientApp.isReady()) {
			if (PredefinedWindow.getClient().getCoreFactory() == null)
				factory = null;
			else {
				CoreFactory cf = PredefinedWindow.getClient().getCoreFactory();

				if (factoryClass == TabFrameFactory.class)
					factory = cf.getTabFactory();
				else if (factoryClass == ContentWindowFactory.class)
					factory = cf.getContentFactory();
				else if (factoryClass == QuoteMatrixWindowFactory.class)
					factory = cf.getQuoteMatrixFactory();
				else if (factoryClass == QuoteDetailsWindowFactory.class)
					factory = cf.getQuoteDetailsFactory();
				else if (factoryClass == PermTicketWindowFactory.class)
					factory = cf.getPermTicketFactory();
				else if (factoryClass == ActivityMonitorWindowFactory.class)
					factory = cf.getActivityMonitorFactory();
				else if (factoryClass == ToolboxWindowFactory.class)
					factory = cf.getToolboxFactory();
				else if (factoryClass == AnalystActionWindowFactory.class)
					factory = cf.getAnalystActionFactory();
				else
					ArrayUtils.err("Unknown WindowCollectionFactory class: "
						+ factoryClass.getName());
			}
		}
		
		WindowCollection slots = factory == null ? null : factory.getSlots();
		
		if (slots == null)
			return -1;
		
		IntCounter nextSlot = slotsByFactory.get(factoryClass);
		
		// An empty slot collection gives -1 and leaves any stored counter untouched.
		if (!slots.hasAny()) {
			ArrayUtils.err("No WindowSlots are available for factory: "
					+ factoryClass.getName());
			nextSlot = new IntCounter(-1);
		}
		else if (nextSlot == null) {
			// The first call for this class starts at the first slot's type.
			nextSlot = new IntCounter(slots.getFirst().getSlotType());
			slotsByFactory.put(factoryClass, nextSlot);
		}
		else {
			// Later calls advance past slot types the collection lacks, stopping once the counter
			// exceeds getCount(). Example: types 0, 1 and 3 with a count of 3 give 0, then 1, then
			// 3 (2 is skipped), then -1, because 4 is past the count and absent.
			nextSlot.increment();
			while (!slots.hasSlotOfType(nextSlot.get())) {
				if (slots.getCount() < nextSlot.get())
					break;
				nextSlot.increment();
			}
		}
		
		int retNextSlot = nextSlot.get();
		// The counter keeps its advanced value even when -1 is returned, so later calls keep
		// moving on from there.
		if ((retNextSlot >= 0) && !slots.hasSlotOfType(retNextSlot))
			{
			ArrayUtils.err("No WindowSlots are available for factory: "
					+ factoryClass.getName());
			retNextSlot = -1;
		}
		ArrayUtils.debug("Fetching available slot: "
				+ retNextSlot + "; for factory: " + factoryClass.getName());
		return retNextSlot;		
	}

	
}
