/*
 * Immutable record of what a page is linked to. covers compares the security type with == and the
 * exchange with equals, and two null exchanges count as a match. A link made with a null exchange
 * therefore matches only a null exchange.
 */
package lannovio;

import jclient.Contract2;

import jfix.SecType;

/** The page-link handler of a book window's slot: the page id and what the window shows. */
public class PageLink {
	final int id;
	final SecType secType;
	final String exchange;
	final Contract2 contract;
	final int groupId;

	PageLink( int id, SecType secType, String exchange, Contract2 contract, int groupId) {
		this.id = id;
		this.secType = secType;
		this.exchange = exchange;
		this.contract = contract;
		this.groupId = groupId;
	}

	public int getId() { return id; }

	public Contract2 getContract() { return contract; }

	boolean covers( SecType type, String exch) {
		return secType == type && (exchange == null ? exch == null : exchange.equals( exch));
	}
}
