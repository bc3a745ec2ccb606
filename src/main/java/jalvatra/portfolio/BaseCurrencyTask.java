/*
 * Applies a base-currency change to a risk portfolio: it sets the currency unless the portfolio is
 * resetting, then stores the portfolio's pending currency as an extended attribute.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

import jalvatra.api.RiskPortfolioDescriptors;

class BaseCurrencyTask implements Runnable {
	
	@Override
	public void run() {
		if (!RiskPortfolio.isResettingOf(parent)) {
			parent.setBaseCurrency(currency);
			RiskPortfolio.setResettingOf(parent, false);
		}
		
		parent.setExtAttrByEAD(RiskPortfolioDescriptors.ACCT_BASE_CURRENCY, RiskPortfolio.getPendingCurrencyOf(parent));
		// Registers the descriptor only after its value has been stored.
		RiskPortfolio.getExtAttrDescriptorsOf(parent).add(RiskPortfolioDescriptors.ACCT_BASE_CURRENCY);
	}
	
	
	BaseCurrencyTask(RiskPortfolio parent, Currency currency) {
		this.parent = parent;
		this.currency = currency;
	}		

	final RiskPortfolio parent;
	final Currency currency;
}
