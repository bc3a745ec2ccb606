/*
 * Keeps a thread-safe set of the exchanges that are routed directly. Every read and change is
 * synchronized on the object.
 */
package jsmart;

import java.util.HashSet;
import java.util.Set;

import jfix.ExchangeCode;

/**
 * The smart routing settings of the session: the exchanges orders and requests are routed to
 * directly rather than through smart routing.
 */
public class SmartRouting
{
	/**
	 * An exchange absent from the set is smart routed, and the set holds each exchange at most
	 * once.
	 */
	private final Set<ExchangeCode> directRouted = new HashSet<ExchangeCode>();

	public synchronized boolean isDirectRouted( ExchangeCode exchange) {
		return directRouted.contains( exchange);
	}

	/**
	 * Adding an exchange already present, or removing one that is absent, changes nothing.
	 */
	public synchronized void setDirectRouted( ExchangeCode exchange, boolean direct) {
		if ( direct)
			directRouted.add( exchange);
		else
			directRouted.remove( exchange);
	}
}
