/*
 * Shows a custom spread chosen for a wintab. accept wraps the spread in a spread chart source and
 * sets it as the tab's chart data, so the tab must implement WintabChartContent. The user argument
 * is not used.
 */
package veldaren.wintab;

import feature.customspread.CustomSpread;
import feature.customspread.SpreadAction;

import jclient.ClientUser;

import belvalio.chart.SpreadChartSource;

class WintabCustomSpreadListener implements SpreadAction {

	final WintabContractContextHandler handler;
	
	WintabCustomSpreadListener(WintabContractContextHandler handler ) {
		this.handler = handler;
	}

	@Override
	public void accept(ClientUser user, CustomSpread spread) {
		WintabChartContent content = WintabContractContextHandler.getChartContent(handler);
		SpreadChartSource data = new SpreadChartSource(spread);
		content.setChartData(data);
	}
}
