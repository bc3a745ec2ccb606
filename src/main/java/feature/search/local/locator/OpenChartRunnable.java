/*
 * Queued by SearchResultCallback: opens a chart from the client's main frame for the single found
 * contract, wrapped as a one-element ChartSource array, then completes the listener with code 0.
 */
package feature.search.local.locator;

import jclient.Contract2;
import jclient.Launchers;

import belvalio.chart.ChartSource;
import belvalio.chart.ChartPoint;

class OpenChartRunnable implements Runnable {
	final Contract2 contract;
	final SearchResultCallback owner;
	OpenChartRunnable(SearchResultCallback owner, Contract2 contract) {
		super();
		this.owner = owner;
		this.contract = contract;
	}

	@Override
	public void run() {
		Launchers.CHART.open(owner.owner
			.client().mainFrame(), 1, 
			new ChartSource[]{new ChartPoint(contract)});

		owner.listener.onComplete(0);
	}
}
