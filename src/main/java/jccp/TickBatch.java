/*
 * One batch object is reused across recipients: setQuote overwrites the current recipient and
 * quote, so a dispatch must read them before the next setQuote. Type and recipient collection are
 * fixed at construction.
 */
package jccp;

import java.util.Collection;

import jclient.Contract2;

import rallero.TopQuote;

/**
 * Ticks of one kind of market data for the contracts that receive them. The subscriber hands the
 * same batch to each recipient in turn, setting the recipient and the quote it gets before each
 * dispatch.
 */
public class TickBatch implements InfoMessage
{
	private final MarketDataType type;
	private final Collection<Contract2> recipients;
	/**
	 * Null until the first setQuote.
	 */
	private Contract2 recipient;
	private TopQuote quote;

	public TickBatch( MarketDataType type, Collection<Contract2> recipients) {
		this.type = type;
		this.recipients = recipients;
	}

	public MarketDataType getType() {
		return type;
	}

	public Collection<Contract2> getRecipients() {
		return recipients;
	}

	public void setQuote( Contract2 recipient, TopQuote quote) {
		this.recipient = recipient;
		this.quote = quote;
	}

	public Contract2 getRecipient() {
		return recipient;
	}

	public TopQuote getQuote() {
		return quote;
	}
}
