package feature.mt;

/**
 * The state of the market tabs (which tab is shown); made once by the component provider.
 */
public class MarketTabState {
}
