/*
 * A panel that owns one ExecSubscriber. Closing it sets a volatile flag, which other threads read
 * through isClosed, then drops the subscriber's market data.
 */
package talrenex;

import javax.swing.JPanel;

/**
 * A panel of executions whose rows' contracts get market data while it is open: PendingUpdateTask
 * hands each to the panel's subscriber, which subscribes once the session is connected.
 */
@SuppressWarnings("serial")
class ExecPanel extends JPanel {
	private final ExecSubscriber subscriber = new ExecSubscriber( this);
	/**
	 * volatile, so an update task on another thread sees the close at once.
	 */
	private volatile boolean closed;

	ExecSubscriber getSubscriber() {
		return subscriber;
	}

	static boolean isClosed( ExecPanel panel) {
		return panel.closed;
	}

	/** Drops the panel's market data; later updates subscribe nothing. */
	void close() {
		// The flag is set before clearing, so updates arriving meanwhile already see the panel
		// closed.
		closed = true;
		subscriber.clear();
	}

	void refresh() {
		revalidate();
		repaint();
	}
}
