package jfix;

/**
 * The expiry fields of a contract the labels are made from: the last trade date (yyyyMMdd) and
 * the contract month (yyyyMM), either may be empty.
 */
public interface FieldHolder {
	String lastTradeDate();

	String contractMonth();
}
