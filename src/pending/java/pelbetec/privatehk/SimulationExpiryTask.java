package pelbetec.privatehk;

import scanner.ScannerSimulator;

class SimulationExpiryTask implements Runnable {

	SimulationExpiryTask( ScannerSimulationAction o, ScannerSimulator m, int sim) {
		this.owner = o;
		this.host = m;
		this.simulation = sim;
	}

	@Override
	public void run() {
		owner.output().println( "Time expired, your simulation has finished.");
		host.stop( simulation);
	}

	private final ScannerSimulationAction owner;
	private final ScannerSimulator host;
	private final int simulation;
}
