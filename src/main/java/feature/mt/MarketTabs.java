package feature.mt;

/**
 * The market tabs of the application (pages of market data by tab); the component provider makes them on first use.
 */
public class MarketTabs {
}
