/*
 * Lists conid/exchange pairs so that several contracts travel together.
 */
package jfix;

import java.util.ArrayList;

/**
 * A list of conid/exchange pairs, as one request names several contracts.
 */
public class ArConidExchangePair extends ArrayList<ConidExchangePair> {

	public ArConidExchangePair() {
	}

	/**
	 * Presizes the backing array; the list still grows past the given capacity.
	 */
	public ArConidExchangePair(int capacity) {
		super(capacity);
	}
}
