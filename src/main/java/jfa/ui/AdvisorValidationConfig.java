/*
 * Holds the two advisor order-check flags together with a listener list that refresh notifies. The
 * setters fire nothing, so whoever changes the flags must call refresh afterwards for listening
 * windows to apply them. The client is set apart from the flags through init and is not
 * serialized.
 */
package jfa.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

/**
 * Settings of the advisor's order checks, kept in the trader settings: whether an advisor order
 * must name an allocation (group, profile or account) and whether allocations are checked against
 * the advisor's accounts before sending. Listeners hear when the settings are applied again.
 */
public class AdvisorValidationConfig {
	/**
	 * Both checks start on, and stay on for any setting the store does not hold.
	 */
	private boolean requireAllocation = true;
	private boolean validateAccounts = true;
	/**
	 * Transient, so Java serialization skips it; it stays null until init is called.
	 */
	private transient ClientApp client;
	/**
	 * A copy-on-write list lets a listener add or remove listeners during refresh without a
	 * ConcurrentModificationException, because the loop walks a snapshot.
	 */
	private final transient List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

	public void init( ClientApp pClient) { client = pClient; }
	public ClientApp getClient() { return client; }

	public boolean isRequireAllocation() { return requireAllocation; }
	public void setRequireAllocation( boolean pRequire) { requireAllocation = pRequire; }
	public boolean isValidateAccounts() { return validateAccounts; }
	public void setValidateAccounts( boolean pValidate) { validateAccounts = pValidate; }

	public void addChangeListener( ChangeListener pL) { listeners.add( pL); }
	public void removeChangeListener( ChangeListener pL) { listeners.remove( pL); }

	/** The settings were loaded or edited: the windows that use them apply them again. */
	public void refresh() {
		// One event, whose source is this config, is shared by every listener; they are called in
		// the order they were added.
		ChangeEvent lE = new ChangeEvent( this);
		for (ChangeListener lL : listeners)
			lL.stateChanged( lE);
	}
}
