package jclient;

/**
 * The entry of a market-data feed: the contract the feed serves under its index (the conid;
 * jconnection.feed.FeedListener.getFeedEntry, rallero's market data subscriber). Every Contract2
 * is one.
 */
public interface FeedEntry extends ContractRecord {
}
