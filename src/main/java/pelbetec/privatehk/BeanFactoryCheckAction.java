/*
 * Instantiates the class named by the argument through its no-argument constructor and prints the
 * object. With no argument it prints an example class name.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

class BeanFactoryCheckAction extends PrivateHotkeyAction {

	BeanFactoryCheckAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		String arg = argument();
		if (ArrayUtils.isNotEmpty(arg)) {
			try {
				// Any failure, such as an unknown class or a missing public no-argument
				// constructor, is caught and only its message is printed.
				output().println( "Resolved: " + Class.forName( arg).getDeclaredConstructor().newInstance());
			}
			catch( Exception e) {
				output().println( "Error: " + e.getMessage());
			}
			return;
		}
		output().println( "Example: feature.spreadbuilder.ui.SpreadPopupFactory"); // a bean (trader.common.factory.Bean) made by name
	}
	
	private final SimulationMgr owner;
}
