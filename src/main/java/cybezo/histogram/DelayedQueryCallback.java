/*
 * Wraps a QueryErrorView for one query and passes most calls straight through. The three-argument
 * reportError builds a message from the stored query and forwards the stored query and error. It
 * then queues a DelayedMessageTask on the Swing event thread to show that message.
 */
package cybezo.histogram;

import feature.mdbuttons.MarketDataButtons;

import solleza.delayed.QueryErrorView;
import solleza.xml.Query;
import solleza.xml.QueryError;

import java.awt.Window;

import javax.swing.SwingUtilities;

class DelayedQueryCallback implements QueryErrorView {
	final QueryErrorView delegate;
	final QueryError error;
	final Query query;
	final HmdsQueryManager owner;

	DelayedQueryCallback(final HmdsQueryManager manager, final QueryErrorView qView, final Query query, final QueryError queryError) {
		owner = manager;
		delegate = qView;
		this.query = query;
		error = queryError;
	}

	@Override
	public Window getWindow() {
		return delegate.getWindow();
	}

	@Override
	public void reportError(final Query query, final QueryError error) {
		delegate.reportError(query, error);
	}

	@Override
	public void reportError(final Query query, final QueryError error, final boolean isRealTimeProxied) {
		// The query and error captured at construction are used here, not the method's arguments.
		final String message = HmdsQueryManager.getMessageBuilder(owner).buildMessage(
				this.query, isRealTimeProxied);
		delegate.reportError(this.query, this.error, isRealTimeProxied);
		final Runnable task = new DelayedMessageTask(this, message);
		SwingUtilities.invokeLater(task);
	}

	@Override
	public MarketDataButtons getButtons() {
		return delegate.getButtons();
	}

}
