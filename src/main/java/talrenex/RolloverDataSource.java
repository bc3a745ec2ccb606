/*
 * Collects option positions for a rollover view and answers its queries. subscribe registers the
 * source as a session position listener and asks the data manager for a status refresh. Each
 * onPositions batch resolves every position's contract through the contract cache, stores the
 * option ones through update and announces each to the data manager's listeners. The listener
 * passed to subscribe is told once, after all of the first batch's contract lookups have answered.
 * query and getItems read the stored items under the object's lock, and query keeps only the set
 * accounts.
 */
package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.optionhedger.rollover.RolloverItem;
import feature.optionhedger.rollover.RolloverRequest;

import jalrotor.def.AccountSpec;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * The option positions a rollover view can roll, of the accounts it is set to: once subscribed,
 * positions come in with update(item) as the account data reports them (each batch of the
 * session's position reports, the option's contract as the server describes it), and the session's
 * data listeners hear of each; query picks those a request asks for.
 */
public class RolloverDataSource implements ia.PositionListener {
	private final List<RolloverItem> items = new ArrayList<>();
	/**
	 * An empty account list lets every account through in query.
	 */
	private List<AccountSpec> accounts = Collections.emptyList();
	private boolean subscribed;
	/** Who waits for the first positions after subscribe. */
	private SubscriptionListener pending;

	public synchronized void setAccounts( List<AccountSpec> accounts) {
		this.accounts = accounts;
	}

	public synchronized List<AccountSpec> getAccounts() {
		return accounts;
	}

	/** Adds the position, or gives its size to the one of the same account and contract (the one the view shows). */
	public synchronized void update( RolloverItem item) {
		// Matching relies on RolloverItem's equals. On a match the stored object stays in the list
		// and only takes the new size.
		int i = items.indexOf( item);
		if ( i >= 0)
			items.get( i).setPosition( item.getPosition());
		else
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
		// After deregistering, later batches no longer add items until subscribe is called again.
		ClientApp.getInstance().getPositionListeners().remove( this);
	}

	/**
	 * Takes the source's positions from now on: asks the server for the account's positions; the
	 * listener hears once the first answer's option positions are in place.
	 */
	public void subscribe( SubscriptionListener listener) {
		synchronized ( this) {
			subscribed = true;
			pending = listener;
		}
		ClientApp app = ClientApp.getInstance();
		// Removing before adding means a repeated subscribe leaves a single registration.
		app.getPositionListeners().remove( this);
		app.getPositionListeners().add( this);
		app.getDataManager().refreshStatus();
	}

	/** A batch of the session's positions: the options among them are taken once their contracts are known. */
	@Override
	public void onPositions( List<ia.Position> positions) {
		SubscriptionListener listener;
		synchronized ( this) {
			// The pending listener is taken and cleared under the lock, so only the first batch
			// after subscribe reports to it.
			listener = pending;
			pending = null;
		}
		ClientApp app = ClientApp.getInstance();
		// The count is one per position plus one for this method itself. The final done.run after
		// the loop removes the extra one, so the listener can't fire while requests are still
		// being issued, even if callbacks answer at once. With three positions the count starts at
		// 4. An empty batch goes from 1 to 0 at once and notifies immediately.
		AtomicInteger left = new AtomicInteger( positions.size() + 1);
		Runnable done = () -> {
			if ( left.decrementAndGet() == 0 && listener != null)
				listener.onSubscribed();
		};
		for ( ia.Position position : positions) {
			app.getContractCache().requestContract( position.conid(), new ContractListener() {
				@Override
				public void onContract( Contract2 contract) {
					// Positions whose contract isn't an option are passed over but are still
					// counted down.
					if ( contract.isOption()) {
						update( new RolloverItem( position.accountSpec().getAccount(), contract, position.size()));
						for ( app.risk.DataListener l : app.getDataManager().getListeners())
							l.onData( new app.risk.DataUpdate( contract));
					}
					done.run();
				}

				@Override
				public void onError( String message) {
					// A failed lookup counts as answered, so the listener is still told.
					done.run();
				}
			});
		}
		done.run();
	}

	@Override
	public void onError( jfix.ErrorMessage message) {
	}
}
