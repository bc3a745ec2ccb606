/*
 * Callback for each trade, with a flag for whether this client made it, plus reset and refresh
 * signals.
 */
package talrenex;

/** Told of the session's trades: each one (client: made by this client), a reset and a refresh. */
public interface TradeListener {
	void onTrade( Trade trade, boolean client);

	void onReset();

	void onRefresh();
}
