/*
 * Uses argument() twice. First it is the value of a features update message, after which several
 * feature values are printed. Then it is the input to a static tweakAccess2 method looked up by
 * reflection, whose String result is sent to the scanner as XML.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixMessage;

import jutils.ArrayUtils;

class ScannerParamUpdateAction extends PrivateHotkeyAction {

	ScannerParamUpdateAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		try {
			StringBuilder bld = new StringBuilder( "6542=").append( argument());
			getApp().features().update( new FixMessage( bld.toString()));
			output().println( "MOODY=" + getApp().features().moody());
			output().println( getApp().features().status() + "");
			output().println( "REUTFUND=" + getApp().features().reutFund());
			output().println( "B-IBIS=" + getApp().features().ibis());
			output().println( "Allowed Features re-sent");
			// If this lookup or call fails, the features update has already been applied; the
			// catch below then prints the message.
			String scannerParams = (String) Class.forName("scanner.ScannerParseTest")
					.getMethod( "tweakAccess2", String.class).invoke( null, argument());
			getApp().scanner().sendXml( scannerParams);
			output().println( "Scanner XML re-sent");
		}
		catch( Throwable t) {
			output().println( t.getMessage());
			ArrayUtils.err( t);
		}
	}

	private final SimulationMgr owner;
}
