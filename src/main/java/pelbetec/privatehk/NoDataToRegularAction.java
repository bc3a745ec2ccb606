/*
 * For a selected entry whose simulation has no data and is not delayed, resubscribes top bid/ask
 * and last data, then schedules NoDataToRegularCheck on the client app to look at the result
 * later.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.ContractEntry;

import pelbetec.selection.ContractSelection;

import rallero.TopQuote;

// attempts to switch a row from having no data at all to regular data
class NoDataToRegularAction extends PrivateHotkeyAction {

	NoDataToRegularAction( SimulationMgr o, String name) {
		super( name);
		this.owner = o;
	}

	@Override
	public void execute( ClientApp clientApp, Component source) {
		final ContractEntry ec = ContractSelection.selectedContract( source);
		if(ec != null) {
			boolean nodata = ec.simulation().isNoData();
			// Delayed rows are excluded even when they have no data; they take the else branch
			// with the same hint as rows that have data.
			if( nodata && !ec.simulation().isDelayed()) {
				output().println( "switching from no data to regular for " + ec.symbol());
				// Both the bid/ask and last streams are resubscribed, each with the subscription
				// the market data already holds for it and false as last argument.
				ec.subscribe( ec.marketData().subscriptionFor(MarketDataType.TOP, TopQuote.BID_ASK), MarketDataType.TOP, TopQuote.BID_ASK, false);
				ec.subscribe( ec.marketData().subscriptionFor(MarketDataType.TOP, TopQuote.LAST), MarketDataType.TOP, TopQuote.LAST, false);
				// follow-up runs later through the client app
				getApp().schedule( new NoDataToRegularCheck( this, ec));
			}
			else {
				output().println( "select row with no data");
			}
		}
		else {
			output().println( "select contract first");
		}
	}

	/**
	 * Static access to getApp() for code that has no instance of this action.
	 */
	static ClientApp app() {
		return getApp();
	}

	private final SimulationMgr owner;
}
