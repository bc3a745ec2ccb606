/*
 * Splits the argument on commas into a set of symbols and sends an SSO subscription request built
 * for those symbols through SsoAction's sender.
 */
package pelbetec.privatehk;

import feature.ssoserver.SsoAction;

import java.awt.Component;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;

import jutils.StringUtil;

class SsoSubscriptionPageAction extends PrivateHotkeyAction {
	SsoSubscriptionPageAction(SimulationMgr o, String name) {
		super(name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		// A set, so a symbol given twice is requested once.
		Set<String> colonSeparatedSymbols = new HashSet<String>();
		List<String> symbols = StringUtil.split( argument(), ",");
		// When the split returns null, an empty set is still sent.
		if (symbols != null) {
			colonSeparatedSymbols.addAll(symbols);
		}
		SsoAction.sender.send( SsoAction.forSymbols( colonSeparatedSymbols));
		output().println( "SSO Subscription requested:" + colonSeparatedSymbols);
	}
	private final SimulationMgr owner;
}
