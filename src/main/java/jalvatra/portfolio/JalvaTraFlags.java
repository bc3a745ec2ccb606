/*
 * Holds the risk feed's on/off state as two volatile flags that must both be true, plus a separate
 * pricing switch. setActive and setEnabled never write the flags themselves: they post
 * ApplyFlagTask and ClearFlagTask to the feed thread, and the static setters and fireStateChanged
 * are the package hooks for changing the flags and notifying listeners. A caller of isActive
 * therefore sees a change only after the queued task has run.
 */
package jalvatra.portfolio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Whether the risk feed works: it is active while its window is shown (the primary flag) and no
 * one has suspended it (the secondary flag). Pricing can be switched off on its own. Listeners
 * hear each change of the active state; changes are made on the feed's thread.
 */
public class JalvaTraFlags {
	/**
	 * Starts false, so the feed is inactive until a shown state is applied; secondary starts true,
	 * so at first only the primary flag gates it.
	 */
	private volatile boolean primary;
	private volatile boolean secondary = true;
	private volatile boolean pricingEnabled = true;
	/**
	 * Copy-on-write, so fireStateChanged can loop over the listeners while others add or remove
	 * themselves from any thread.
	 */
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

	public boolean isActive() { return primary && secondary; }
	public boolean isPricingEnabled() { return pricingEnabled; }
	public void setPricingEnabled( boolean enabled) { pricingEnabled = enabled; }

	/** Shown or hidden: applied on the feed's thread. */
	public void setActive( boolean active) {
		JalvaTraManager.getInstance().post( new ApplyFlagTask( this, active));
	}

	/** Suspended (false) or resumed (true): applied on the feed's thread. */
	public void setEnabled( boolean enabled) {
		JalvaTraManager.getInstance().post( new ClearFlagTask( this, enabled));
	}

	public void addChangeListener( ChangeListener l) { listeners.add( l); }
	public void removeChangeListener( ChangeListener l) { listeners.remove( l); }

	static void setPrimaryFlag( JalvaTraFlags flags, boolean flag) { flags.primary = flag; }
	static void setSecondaryFlag( JalvaTraFlags flags, boolean flag) { flags.secondary = flag; }

	static void fireStateChanged( JalvaTraFlags flags) {
		ChangeEvent e = new ChangeEvent( flags);
		for (ChangeListener l : flags.listeners)
			l.stateChanged( e);
	}
}
