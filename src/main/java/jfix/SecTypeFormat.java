/*
 * Abstract formatting interface for one security type: the layout numbers, the type's code, the
 * combo flag, and text builders for contract data and for executions.
 */
package jfix;

/**
 * How contracts of one security type are described: the ticker's size, the price decimals, the
 * type's code, whether it is a combo, and the text of a contract (as a page shows it) or of an
 * execution (as the trade log shows it), like SecType's own formatContract/formatLg.
 */
public abstract class SecTypeFormat {

	public abstract int tickerSize();

	public abstract int priceDecimals();

	public abstract String code();

	public abstract boolean isCombo();

	/**
	 * The booleans select short or long form, exchange and extra parts, and the hint adds the
	 * classifier or the trading class.
	 */
	public abstract String describe(SecFormatData data, boolean shortForm, boolean longForm, boolean withExchange,
			boolean withExtra, SecType$FormatHint hint);

	public abstract String describe(talrenex.ExecContext exec);

	public abstract String describe(talrenex.ExecContext exec, boolean shortForm, boolean longForm);
}
