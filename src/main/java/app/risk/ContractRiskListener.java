/*
 * JalvaTra listener held for a PortfolioAnalyzer; onRiskUpdate has an empty body, so risk updates
 * are dropped.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.RiskData;

import jalvatra.portfolio.JalvaTraListener;

class ContractRiskListener implements JalvaTraListener {
	ContractRiskListener(PortfolioAnalyzer owner) {
		this.owner = owner;
	}
	final PortfolioAnalyzer owner;
	@Override
	public void onRiskUpdate(ContractID cid, RiskData your_copy) {
	}
}
