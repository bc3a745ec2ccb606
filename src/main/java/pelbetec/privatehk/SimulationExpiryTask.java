/*
 * Runnable that ends a scanner simulation: it prints an expiry notice to the owning action's
 * output, then stops the stored simulation number on the page model.
 */
package pelbetec.privatehk;

import scanner.ScannerPageModel;

class SimulationExpiryTask implements Runnable {

	SimulationExpiryTask( ScannerRefreshAction o, ScannerPageModel m, int sim) {
		this.owner = o;
		this.host = m;
		this.simulation = sim;
	}

	@Override
	public void run() {
		owner.output().println( "Time expired, your simulation has finished.");
		host.stop( simulation);
	}

	private final ScannerRefreshAction owner;
	private final ScannerPageModel host;
	private final int simulation;
}
