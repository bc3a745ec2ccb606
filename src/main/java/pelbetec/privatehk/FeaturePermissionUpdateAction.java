/*
 * Feeds the hotkey argument to the application as the value of tag 6542 in a message, then prints
 * the feature status and four feature flags to the hotkey output.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixMessage;

class FeaturePermissionUpdateAction extends PrivateHotkeyAction {

	FeaturePermissionUpdateAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute( ClientApp clientApp, Component source) {
		 StringBuilder bld = new StringBuilder( "6542=").append( argument());
		 getApp().processMessage( new FixMessage( bld.toString()));
		 // The status lines are printed after processMessage is called, so they show whatever the
		 // features hold once it returns.
		 output().println( "");
		 output().println( getApp().features().status() + "");
		 output().println( "MOODY: " + getApp().features().moody());
		 output().println( "REUTFUND: " + getApp().features().reutFund());
		 output().println( "IBIS: " + getApp().features().ibis());
		 output().println( "MSOWN: " + getApp().features().msOwn());
	}
	
	private final SimulationMgr owner;
}
