/*
 * Asks the server for the beta of one contract against a target and sends each answer to the
 * callback filed under its request id. calculateBeta makes sure one answer listener is registered
 * on the current connection, files the callback, then sends. onAnswer scans the answer's fields,
 * removes the callback by id and reports either a beta or a refusal. Whichever path removes a
 * pending entry first is the one that reports, so each callback is told at most once.
 */
package feature.hedging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.Contract2;

import jconnection.Connection;

import jfix.FieldIterator;
import jfix.FixField;
import jfix.FixRequest;

/**
 * Asks the server for the beta of one contract against another: 6040 the request kind, 6556 the
 * request id, SecurityID (48) the contract and 6071 the one it is measured against. The answer,
 * a user message of the same kind and id, holds the beta in 6073 or the error text in 58.
 */
public class Hedger {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int BETA_REQUEST = 6070;
	public static final int TARGET_CONID = 6071;
	public static final int BETA = 6073;

	private static final AtomicInteger s_ids = new AtomicInteger(1);

	private final Map<String, BetaResultCallback> m_pending = new ConcurrentHashMap<String, BetaResultCallback>();
	private Connection m_listening;

	/** Requests the beta of the contract against the target; the answer goes to the callback. */
	public void calculateBeta(Contract2 target, Contract2 contract, BetaResultCallback callback) {
		ClientApp app = ClientApp.getInstance();
		Connection connection = app == null ? null : app.getConnection();
		// With no connection the callback is refused at once, and nothing is filed or sent.
		if (connection == null) {
			callback.onBetaRejected(new BetaResult(BetaValue.INVALID, "not connected"));
			return;
		}
		synchronized (this) {
			if (m_listening != connection) {
				connection.addMessageListener("U" + BETA_REQUEST, this::onAnswer);
				m_listening = connection;
			}
		}
		String id = String.valueOf(s_ids.getAndIncrement());
		// The callback is filed before the send so an early answer can find it.
		m_pending.put(id, callback);
		boolean sent = app.send(new FixRequest() {
			@Override
			public void writeTo(StringBuffer buffer) {
				appendInt(buffer, 6040, BETA_REQUEST);
				appendString(buffer, 6556, id);
				appendInt(buffer, 48, contract.getConid());
				appendInt(buffer, TARGET_CONID, target.getConid());
			}
		});
		// Reports only if the entry is still there; if an answer already removed it, that answer
		// has told the callback.
		if (!sent && m_pending.remove(id) != null) {
			callback.onBetaRejected(new BetaResult(BetaValue.INVALID, "not connected"));
		}
	}

	private void onAnswer(String line) {
		String id = null;
		String beta = null;
		String error = null;
		for (FieldIterator fields = new FieldIterator(line); fields.hasNext(); ) {
			FixField field = fields.next();
			switch (field.getTag()) {
				case 6556 -> id = field.getValue();
				case BETA -> beta = field.getValue();
				case 58 -> error = field.getValue();
				default -> { }
			}
		}
		// Drops answers whose id is missing, unknown or already answered.
		BetaResultCallback callback = id == null ? null : m_pending.remove(id);
		if (callback == null) {
			return;
		}
		// Field 6073 takes priority over field 58; if neither is present, the refusal carries a
		// null error.
		if (beta != null) {
			callback.onBetaResult(new BetaResult(new BetaValue(Double.parseDouble(beta)), null));
		} else {
			callback.onBetaRejected(new BetaResult(BetaValue.INVALID, error));
		}
	}
}
