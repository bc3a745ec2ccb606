/*
 * Each instance owns one HedgeService. submitHedges gives the orders to that service along with a
 * HedgeOrderListener carrying this object, the portfolio, its name and the navigator adapter.
 */
package jalvatra.portfolio;

import calvarel.RiskNavAdapterIf;
import calvarel.ia.PortfolioIf;

import feature.hedgesvc.HedgeOrder;
import feature.hedgesvc.HedgeService;

/** Places the hedge orders the risk navigator asks for a portfolio and reports their outcome back to it. */
class FeatureFlags {
	private final HedgeService service = new HedgeService();

	void submitHedges( PortfolioIf portfolio, String portfolioName, HedgeOrder[] orders, RiskNavAdapterIf navAdapter) {
		service.submit( orders, new HedgeOrderListener( this, portfolio, portfolioName, navAdapter));
	}
}
