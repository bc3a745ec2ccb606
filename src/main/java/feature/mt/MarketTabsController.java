package feature.mt;

/**
 * Controls the market tabs; made once by the component provider.
 */
public class MarketTabsController {
}
