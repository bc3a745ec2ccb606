/*
 * Price source of a ticket: its value (Double.MAX_VALUE while there is none), its bound contract
 * or typed ticker, and change listeners.
 */
package feature.algotrader;

import java.awt.event.ActionListener;

import jclient.Contract2;

/**
 * The price an algo ticket's size follows: the contract it is bound to (or the ticker typed), and
 * its value; listeners are told when it changes.
 */
public interface TicketPriceSource {
	void addListener(ActionListener listener);

	/** The price; Double.MAX_VALUE while there is none. */
	double getPriceValue();

	/** The contract the price is bound to; null while none. */
	Contract2 getBinding();

	/** The ticker typed for the price. */
	String getTickerText();
}
