/*
 * A market data listener that turns each usable last price of a contract into an exchange rate for
 * the owning RiskPortfolio.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

import java.util.Map;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.record.RecordListener;

/** Follows the price of a risk portfolio's forex contracts: each new price is the currency's exchange rate. */
class PortfolioRecordListener extends RecordListener {
	final RiskPortfolio owner;

	PortfolioRecordListener( RiskPortfolio owner) { this.owner = owner; }

	@Override
	@SuppressWarnings("unchecked")
	public void onUpdate( MarketEvent event) {
		// The base listener sees every event first, including those skipped below.
		super.onUpdate( event);
		Contract2 contract = event.getContract();
		if (contract == null)
			return;
		double price = event.getMarketData().getLastPrice();
		// NaN, zero, negative and Double.MAX_VALUE prices are skipped, so they never become a
		// rate.
		if (Double.isNaN( price) || price <= 0 || price == Double.MAX_VALUE)
			return;
		// Contracts are matched by conid, not by identity. Every currency mapped to that contract
		// is updated, so one contract serving two currencies sets both rates.
		for (Map.Entry<Currency, Contract2> e : ((Map<Currency, Contract2>) RiskPortfolio.fxContractsOf( owner)).entrySet())
			if (e.getValue().getConid() == contract.getConid())
				RiskPortfolio.updateExchangeRateOf( owner, e.getKey(), price);
	}
}
