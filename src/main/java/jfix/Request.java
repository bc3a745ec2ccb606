/*
 * Base class for subscribable requests. writeTo fixes the order kind, id, subscribe flag and then
 * the subclass's fields, and subclasses supply only kind() and writeFields().
 */
package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request whose answers keep coming while it is subscribed: it has an id (6556) the answers
 * and errors name, and a subscribe flag (6557 picked here: 1 subscribe, 0 cancel) sent with it.
 */
public abstract class Request extends FixRequest {
	/**
	 * Shared by every Request subclass, so no two subscribable requests get the same id.
	 */
	private static final AtomicInteger s_ids = new AtomicInteger(1);

	private final String m_id = String.valueOf(s_ids.getAndIncrement());
	/**
	 * A new request subscribes; calling setSubscribe(false) on the same object sends 0 under the
	 * same id.
	 */
	private boolean m_subscribe = true;

	public String getId() {
		return m_id;
	}

	public boolean isSubscribe() {
		return m_subscribe;
	}

	public void setSubscribe(boolean subscribe) {
		m_subscribe = subscribe;
	}

	/** The kind of request in tag 6040. */
	protected abstract int kind();

	/** The fields of the request kind after its kind, id and subscribe flag. */
	protected abstract void writeFields(StringBuffer buffer);

	@Override
	public void writeTo(StringBuffer buffer) {
		// The common header is written first, and writeFields runs last so that subclass tags
		// follow it.
		appendInt(buffer, 6040, kind());
		appendString(buffer, 6556, m_id);
		appendInt(buffer, 6557, m_subscribe ? 1 : 0);
		writeFields(buffer);
	}
}
