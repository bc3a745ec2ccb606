package feature.marketprice;

/**
 * The market price component; made once by the component provider.
 */
public class MarketPrice {
}
