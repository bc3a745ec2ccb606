/*
 * Immutable record of one execution with its symbol and security type. Its key is built from the
 * execution id, so two trades with the same id have equal keys.
 */
package talrenex;

import jfix.SecType;

/** A trade (one execution) as the session's execution events hand it on. */
public class Trade {
	private final TradeKey key;
	private final String symbol;
	private final SecType secType;
	private final Execution execution;

	public Trade( Execution execution, String symbol, SecType secType) {
		this.key = new TradeKey( execution.getExecId());
		this.execution = execution;
		this.symbol = symbol;
		this.secType = secType;
	}

	public TradeKey getKey() { return key; }
	public String getSymbol() { return symbol; }
	public SecType getSecType() { return secType; }
	public Execution getExecution() { return execution; }
}
