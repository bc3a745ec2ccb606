/*
 * Switches the selected contract from delayed to regular market data. This happens only when
 * delayed data is enabled, a contract is selected and that contract currently shows delayed data.
 * It then schedules a DelayedToRegularCheck through the app to follow up.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.ContractEntry;

import pelbetec.selection.ContractSelection;

import rallero.TopQuote;

class DelayedToRegularAction extends PrivateHotkeyAction {

	DelayedToRegularAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute( ClientApp clientApp, Component source) {
		// Three checks are made in turn (the feature is enabled, a contract is selected, the
		// contract is delayed), and each failure prints its own message.
		if( clientApp.features().isDelayedDataEnabled()) {
			final ContractEntry ec = ContractSelection.selectedContract( source);
			if(ec != null) {
				if( ec.simulation().isDelayed()) {
					output().println( "switching from delayed to regular for " + ec.symbol());
					// Both the BID_ASK and the LAST top-data subscriptions are requested again
					// from the contract's existing subscriptions, each with false as the last
					// argument.
					ec.subscribe( ec.marketData().subscriptionFor(MarketDataType.TOP, TopQuote.BID_ASK), MarketDataType.TOP, TopQuote.BID_ASK, false);
					ec.subscribe( ec.marketData().subscriptionFor(MarketDataType.TOP, TopQuote.LAST), MarketDataType.TOP, TopQuote.LAST, false);
					// follow-up runs later through the client app
					getApp().schedule( new DelayedToRegularCheck( this, ec));
				}
				else {
					output().println( "select row showing delayed data");
				}
			}
			else {
				output().println( "select contract first");
			}
		}
		else {
			output().println( "delayed data is disabled");
		}
	}

	/**
	 * Static access to the app, for code that has no instance of this action.
	 */
	static ClientApp app() {
		return getApp();
	}
	
	private final SimulationMgr owner;
}
