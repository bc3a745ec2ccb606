package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.optionhedger.rollover.RolloverItem;
import feature.optionhedger.rollover.RolloverRequest;

import jalrotor.def.AccountSpec;

/**
 * The option positions a rollover view can roll, of the accounts it is set to: positions come in
 * with update(item) as the account data reports them; query picks those a request asks for.
 */
public class RolloverDataSource {
	private final List<RolloverItem> items = new ArrayList<>();
	private List<AccountSpec> accounts = Collections.emptyList();
	private boolean subscribed;

	public synchronized void setAccounts( List<AccountSpec> accounts) {
		this.accounts = accounts;
	}

	public synchronized List<AccountSpec> getAccounts() {
		return accounts;
	}

	/** Adds the position or replaces the one of the same account and contract. */
	public synchronized void update( RolloverItem item) {
		items.remove( item);
		items.add( item);
	}

	/** The known positions of the set accounts that match the request. */
	public synchronized List<RolloverItem> query( RolloverRequest request) {
		List<RolloverItem> rv = new ArrayList<>();
		for ( RolloverItem item : items) {
			if ( inAccounts( item.getAccount()) && request.matches( item))
				rv.add( item);
		}
		return rv;
	}

	private boolean inAccounts( String account) {
		if ( accounts.isEmpty())
			return true;
		for ( AccountSpec spec : accounts) {
			if ( spec.getAccount().equals( account))
				return true;
		}
		return false;
	}

	public synchronized List<RolloverItem> getItems() {
		return new ArrayList<>( items);
	}

	public synchronized boolean isSubscribed() {
		return subscribed;
	}

	/** Forgets the positions and the subscription. */
	public synchronized void reset() {
		items.clear();
		subscribed = false;
	}

	/** Takes the source's positions from now on; the listener hears once it is in place. */
	public void subscribe( SubscriptionListener listener) {
		synchronized ( this) {
			subscribed = true;
		}
		listener.onSubscribed();
	}
}
