package feature.rss;

/**
 * What an aggregator gathers news for (a news window, a chart): kept with the aggregator.
 */
public interface AggregatorSource {
}
