package pelbetec.privatehk;

import scanner.ScannerPageModel;

class SimulationExpiryTask implements Runnable {

	SimulationExpiryTask( SimulationMgr$142 o, ScannerPageModel m, int sim) {
		this.owner = o;
		this.host = m;
		this.simulation = sim;
	}

	@Override
	public void run() {
		owner.output().println( "Time expired, your simulation has finished.");
		host.stop( simulation);
	}

	private final SimulationMgr$142 owner;
	private final ScannerPageModel host;
	private final int simulation;
}
