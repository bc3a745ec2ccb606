/*
 * Names the columns a contract definition can fill and marks whether each column's value is
 * derived. The constants given true (DESC2, CDESC2, PERCENT, SUMMARY and KNOCKOUT_PRICE) are the
 * computed ones.
 */
package elrelin;

/**
 * The columns a contract definition can be shown in (ContractDefinition.readColumn). A computed
 * column's value is worked out from other fields rather than stored.
 */
public enum ColumnIdEnum
{
	CMDTY, CTYPE, CURRENCY, ROUTES, CSTRIKE, EXPIRY_LABEL, MATURITY, FULL_EXPIRY,
	DESC2( true), RIGHT_LABEL, PRECISION, CDESC, CCOMMENT, CDESC2( true), PERCENT( true), BOOKSIZE,
	DESC, CTOTAL, SUMMARY( true), TOTAL_SIZE, TRADEASSIST, MARKET_NAME, EXCHG, SYMBOL,
	EXCHANGE_LABEL, OPTIONSLABEL, TRADABLE, KNOCKOUT_PRICE( true), VALID, SUBTOTAL, CODE,
	DISPLAY_TAGS, HALTABLE, CCHART;

	private final boolean computed;

	/**
	 * Constants written without an argument come here and are not computed.
	 */
	ColumnIdEnum() {
		this( false);
	}

	ColumnIdEnum( boolean computed) {
		this.computed = computed;
	}

	public boolean isComputed() {
		return computed;
	}
}
