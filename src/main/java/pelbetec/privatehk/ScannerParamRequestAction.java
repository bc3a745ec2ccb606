/*
 * Asks getApp()'s scanner for its parameters and prints a confirmation line.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

class ScannerParamRequestAction extends PrivateHotkeyAction {

	ScannerParamRequestAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		try {
			getApp().scanner().requestParams();
			output().println( "Scanner Parameters' request done");
		}
		catch( Throwable t) {
			output().println( t.getMessage());
			ArrayUtils.err( t);
		}
	}
	private final SimulationMgr owner;
}
