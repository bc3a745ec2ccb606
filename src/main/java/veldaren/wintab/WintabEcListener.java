/*
 * Security definition listener for lookups started by WintabEcHandler.showError. Loaded contracts
 * go back to the handler, which shows the first, and errors are only logged.
 */
package veldaren.wintab;

import jclient.Contract2;

import elrelin.SecDefListener;

import jutils.ArrayUtils;

class WintabEcListener implements SecDefListener {

	final WintabEcHandler handler;

	WintabEcListener( WintabEcHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError( String message) {
		ArrayUtils.logWarning( "Unable to set ec in wintab:"+message);
	}
	
	@Override
	public void onContractsLoaded(Contract2[] contracts) {
		WintabEcHandler.onContractsLoaded(handler, contracts);
	}}
