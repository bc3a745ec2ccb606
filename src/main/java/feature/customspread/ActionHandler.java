/*
 * Turns a selection made in a contract chooser into a callback call, and names the owner's window
 * as the chooser's parent window.
 */
package feature.customspread;

import java.awt.Window;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import jclient.ClientApp;
import jclient.ClientUser;
import jclient.Modifiers;

import elrelin.ChoiceList;
import elrelin.SelectionListener;

class ActionHandler implements SelectionListener {
	
	final StockLookupBase owner;
	final Callback callback;
	
	ActionHandler(StockLookupBase owner, Callback callback){
		this.owner= owner; this.callback= callback;
	}
	
	@Override
	public Window getParentWindow(){
		return StockLookupBase.getWindowOf(owner);
	}
	
	@Override
	public void onSelection(ClientUser user, ChoiceList choices, Modifiers mods){
		// Only the first choice is used; it is converted to a contract by the client application
		// and passed to the callback through Callbacks.callbackHandler.
		Callbacks.callbackHandler(callback).execute(ClientApp.getInstance().getContracts().toContract(choices.get(0)));
	}
}
