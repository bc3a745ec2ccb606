package jclient;

/**
 * One entry of a watchlist, as the content of a quote matrix keeps its watchlist entries.
 */
public class WatchlistItem {
}
