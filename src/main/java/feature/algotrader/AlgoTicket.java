/*
 * The ticket an algo drives: it reports its step and order state, takes a new order state, and
 * getOrder returns the contract.
 */
package feature.algotrader;

import jclient.Contract2;
import jclient.SelectionModel;

import jfix.FixOrderState;

/** The order ticket an algo works: the contract ordered, the order's state and its step. */
public interface AlgoTicket {
	/** The step the ticket is at. */
	int getStep();

	/** Takes over the order as the algo ticket holds it. */
	void setState(SelectionModel state);

	FixOrderState getOrderState();

	/** The contract the ticket orders. */
	Contract2 getOrder();

	void setCode(char code);
}
