/*
 * Maps order status codes to states and groups the states into the checks that order code asks:
 * done, working, pending, inactive and locked. The groups overlap. PENDING_REPLACE is both working
 * and pending, so it is locked while it still works, and every done state is also inactive and
 * locked.
 */
package jfix;

/**
 * The state of an order, mostly the FIX OrdStatus (39) codes. N is an order not transmitted yet;
 * O an order working at the exchange; S a filled one.
 */
public enum FixOrderState {
	// guess: the single letters N, O and S are named by their callers only; the codes they carry are picked here
	N('N'),
	PENDING_NEW('A'),
	NEW('0'),
	O('O'),
	PARTIALLY_FILLED('1'),
	S('2'),
	DONE_FOR_DAY('3'),
	CANCELLED('4'),
	REPLACED('5'),
	PENDING_CANCEL('6'),
	STOPPED('7'),
	REJECTED('8'),
	SUSPENDED('9'),
	EXPIRED('C'),
	PENDING_REPLACE('E');

	private final char m_code;

	FixOrderState(char code) {
		m_code = code;
	}

	/** The OrdStatus (39) code. */
	public char code() {
		return m_code;
	}

	/**
	 * An unknown code gives N rather than null.
	 */
	public static FixOrderState fromCode(char code) {
		for (FixOrderState state : values()) {
			if (state.m_code == code) {
				return state;
			}
		}
		return N;
	}

	/** Filled, cancelled, rejected, expired or done for the day: nothing more happens to it. */
	public boolean isDone() {
		return this == S || this == DONE_FOR_DAY || this == CANCELLED || this == REJECTED || this == EXPIRED;
	}

	/**
	 * Checks the same set of states as isDone.
	 */
	public boolean isClosed() {
		return isDone();
	}

	/** Accepted and still working at the exchange. */
	public boolean isWorking() {
		return this == NEW || this == O || this == PARTIALLY_FILLED || this == REPLACED || this == STOPPED
				|| this == PENDING_REPLACE;
	}

	/** Waiting for the server's answer to a new order, cancel or change. */
	public boolean isPending() {
		return this == PENDING_NEW || this == PENDING_CANCEL || this == PENDING_REPLACE;
	}

	/** Not active: done, or suspended. */
	public boolean isInactive() {
		return isDone() || this == SUSPENDED;
	}

	/** May not be changed now: pending an answer, or done. */
	public boolean isLocked() {
		return isPending() || isDone();
	}

	/**
	 * The scaffolding value of an order in this state, for a contract with scaffolding: the
	 * order's limit price while it works, its average fill price once filled; NONE otherwise.
	 */
	// guess: no file says what the scaffolding value of an order is beyond the summary row's use
	public trader.common.Scaffolding getScaffolding( jclient.SelectionModel order) {
		// A working order with limit 101.5 gives 101.5, and a cancelled one gives MAX_VALUE and so
		// NONE. A working order whose limit price is itself MAX_VALUE also ends up as NONE.
		double value = isWorking() ? order.getLimitPrice() : this == S ? order.getAvgFillPrice() : Double.MAX_VALUE;
		return value == Double.MAX_VALUE ? trader.common.Scaffolding.NONE : new trader.common.Scaffolding( value);
	}
}
