/*
 * Receives currency maps from portfolio aggregation and queues each one, together with this
 * handler, as a CurrencyMapTask through ArrayUtils.runLater.
 */
package feature.activitymonitor.ui;

import belvalio.PortfolioAggregation;

import jutils.ArrayUtils;

import trader.cm.CurrencyMap;

class CurrencyMapHandler implements PortfolioAggregation.ICurrencyMapAction {

	final ActivityMonitorHost owner;

	CurrencyMapHandler(ActivityMonitorHost monitor) {
		owner = monitor;
	}

	@Override
	public void onCurrencyMap(final CurrencyMap map) {
		ArrayUtils.runLater(new CurrencyMapTask(this, map));
	}
}
