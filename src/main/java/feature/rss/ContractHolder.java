/*
 * Aggregator implements this, and AggregatorRegistry checks for that type before using any holder.
 */
package feature.rss;

import jclient.Contract2;

/**
 * Something that gathers the news of a set of contracts (an aggregator); T is what it gathers.
 */
public interface ContractHolder<T> {

	void addContract(Contract2 contract);
}
