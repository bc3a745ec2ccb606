package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

class ResolveSymbolAction extends PrivateHotkeyAction {

	ResolveSymbolAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		String arg = argument();
		if (ArrayUtils.isNotEmpty(arg)) {
			try {
				output().println( "Resolved: " + getApp().resolver().resolve( arg));
			}
			catch( Exception e) {
				output().println( "Error: " + e.getMessage());
			}
			return;
		}
		output().println( "Example: HMDSTapeInterface");
	}
	
	private final SimulationMgr owner;
}
