/*
 * Contract listener that puts a loaded contract into the ec handler's tab. Chart tabs get a chart
 * point built from the contract, other tabs take it as their model, and errors are only logged as
 * warnings.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import jclient.Contract2;

import belvalio.chart.ChartPoint;

import trader.common.data.ContractListener;

import jutils.ArrayUtils;

class WintabEcDataListener implements ContractListener {

	final WintabEcHandler handler;
	
	WintabEcDataListener(WintabEcHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError( String message ) {
		ArrayUtils.logWarning( "Unable to set ec in wintab:"+message);
	}
	
	@Override
	public void onContract( Contract2 contract ) {
		
		WintabModelView view = handler.getChart();
		
		// WintabChartContent extends WintabModelView, so testing it first is what gives chart tabs
		// a chart point instead of a plain setModel.
		if (!testMode && view instanceof WintabChartContent )
			( (WintabChartContent)view).setChartData( new ChartPoint( contract ));
		else 
			view.setModel( contract );
	}}
