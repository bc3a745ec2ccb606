package jclient.record;

/**
 * Where the ticks of a price-history tape come from: the price-history navigator keeps it beside
 * the tape's data source and hands it on with each history query it builds
 * (feature.pricehistory.navigation PriceHistoryNavigator, PriceHistoryQueryBuilder).
 * Callers only pass it along; no member is read off it.
 */
public interface CalendarPanel {
}
