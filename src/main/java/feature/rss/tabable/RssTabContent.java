/*
 * Lets a news tab hand over the conid and exchange pairs of its contracts.
 */
package feature.rss.tabable;

import jfix.ArConidExchangePair;

/**
 * A tab showing the news of some contracts: the contracts (conid and exchange) its saved content
 * keeps.
 */
public interface RssTabContent {

	ArConidExchangePair getPairs();
}
