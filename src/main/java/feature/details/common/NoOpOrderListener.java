/*
 * Implements OrderListener with empty callbacks, so orders and messages are dropped, while
 * getLimit reports Integer.MAX_VALUE.
 */
package feature.details.common;

import jclient.Order;

import optionmodel.order.OrderListener;

/**
 * A listener implementation that does nothing.
 *
 */
final class NoOpOrderListener implements OrderListener {

	public void onOrder(Order order) { }

	public void onMessage(String msg) { }

	public int getLimit() {
		return Integer.MAX_VALUE;
	}
}
