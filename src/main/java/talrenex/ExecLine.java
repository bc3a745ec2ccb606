/*
 * Gives the four contract fields the trade log shows for an execution; ExecContext joins this
 * interface with ExecContract.
 */
package talrenex;

/**
 * An execution as the trade log shows its contract: symbol, local symbol, exchange and currency.
 */
public interface ExecLine {
	String getSymbol();

	String getLocalSymbol();

	String getExchange();

	String getCurrency();
}
