/*
 * Listens for contract links and contract definitions on behalf of one RiskPortfolio. A non-empty
 * link map posts a full manager refresh to the queue. Each defined contract gets the portfolio's
 * position listener attached.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;

import ia.var.ContractLinkListener;
import jclient.Contract2;
import jclient.ContractListener;

/**
 * Follows the contracts a risk portfolio depends on: the links of its reference contract (the
 * feed prices the portfolio again with them) and its forex contracts (their price listener is
 * attached once each is defined).
 */
class ReferenceContractListener implements ContractLinkListener, ContractListener {
	final RiskPortfolio owner;

	ReferenceContractListener( RiskPortfolio owner) { this.owner = owner; }

	@Override
	public void onLinks( Map<Integer, ContractID> links) {
		// An empty link map posts nothing.
		if (!links.isEmpty())
			JalvaTraManager.getInstance().post( JalvaTraManager.getInstance()::refresh);
	}

	@Override
	public void onContract( Contract2 contract) {
		// The listener is fetched from the portfolio on each call and attached to the reported
		// contract.
		contract.addListener( RiskPortfolio.getPositionListenerOf( owner), 100);
	}
}
