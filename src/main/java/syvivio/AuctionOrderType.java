/*
 * Declares the auction limit type with fixed codes and names and the LIMIT_PRICE setting; only
 * syvivio can create it.
 */
package syvivio;

/**
 * A limit order for the opening auction.
 */
public class AuctionOrderType extends NamedOrderType {
	AuctionOrderType() {
		super("2", "AUC", "AUC", "Auction", LIMIT_PRICE);
	}
}
