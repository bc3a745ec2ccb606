package app.risk;

import jalvatra.portfolio.JalvaTraSubscriber;

/**
 * Schedules a task once the risk-feed account reset is ready.
 */
class JalvaTraResetListener implements JalvaTraSubscriber {
	JalvaTraResetListener(PortfolioAnalyzer owner) {
		this.owner = owner;
	}
	final PortfolioAnalyzer owner;
	@Override
	public void onJalvaTraAcctResetReady() {
		AcctResetTask runnable = new AcctResetTask(this);
		// Hands the reset work to the shared scheduler with no delay instead of running it inline.
		IaManager.getInstance().getMonitor().schedule(runnable, 0L);
	}
}
