/*
 * Investment-model request: its id is assigned when it is built, and the operation it performs is
 * sent as the numeric tag of the given request type.
 */
package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An investment-model request of an account: 6040 the request kind, 6556 the request id, 6712
 * what is asked (create, delete, ... a model; the accounts of a model), Account (1), 6701 the
 * model and 6702 its value.
 */
public class ModelRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 93;

	/**
	 * A per-class counter starting at 1, separate from the other request classes' counters.
	 */
	private static final AtomicInteger s_ids = new AtomicInteger(1);

	private final String m_requestId = String.valueOf(s_ids.getAndIncrement());
	/**
	 * Decides what the request does; it is kept so that getType lets the answer's handler know
	 * which operation was asked for.
	 */
	private final FixDimensionRequest$RequestType m_type;
	private final String m_account;
	private final String m_model;
	private final String m_value;

	public ModelRequest(FixDimensionRequest$RequestType type, String account, String model, String value) {
		m_type = type;
		m_account = account;
		m_model = model;
		m_value = value;
	}

	public String getRequestId() {
		return m_requestId;
	}

	public FixDimensionRequest$RequestType getType() {
		return m_type;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 6556, m_requestId);
		// The type is sent as its fixTag() number; a null type throws a NullPointerException here
		// while writing.
		appendInt(buffer, 6712, m_type.fixTag());
		appendString(buffer, 1, m_account);
		appendString(buffer, 6701, m_model);
		// Model and value are written as given, and null is passed on where an operation uses
		// neither.
		appendString(buffer, 6702, m_value);
	}
}
