/*
 * Pushes a volatility unit to every subscription held by a manager, setting it on each
 * subscription's root node.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.Volatility;

import java.util.Iterator;

class VolUnitUpdateTask implements Runnable {
	@Override
	public void run() {
		Iterator iter = JalvaTraManager.getSubscriptions(q).values().iterator();		
		
		while (iter.hasNext()) {
			PortfolioSubscription ps = (PortfolioSubscription) iter.next();
			ps.getRootNode().setVolatilityUnit(volUnit);
		}
	}

	VolUnitUpdateTask(JalvaTraManager m, Volatility.VolUnit vu) {
		q = m;
		volUnit = vu;
	}
	
	final JalvaTraManager q;
	final Volatility.VolUnit volUnit;
}
