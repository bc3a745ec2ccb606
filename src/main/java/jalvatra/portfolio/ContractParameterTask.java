/*
 * Installs a reference contract on a risk portfolio, then makes each of the portfolio's positions
 * record a beta against that contract's conid.
 */
package jalvatra.portfolio;

import java.util.Iterator;
import java.util.List;

import ia.ref.BetaCalculator;
import jalvatra.api.ContractParameterITF;

class ContractParameterTask implements Runnable {

	@Override
	@SuppressWarnings("rawtypes")
	public void run() {
		// Set first, so the reference contract is in place before any beta is recorded.
		RiskPortfolio.setReferenceContractOf(parent, composedEAD);

		List<PositionHelper> positions = (RiskPortfolio.getPositionsOf(parent)).asList();
		
		Iterator iter = positions.iterator();
		while (iter.hasNext()) {
			PositionHelper rp = (PositionHelper) iter.next();
			BetaCalculator.ensureBetaRecorded(rp, composedEAD.getConid());
		}
	}	

	ContractParameterTask(RiskPortfolio p, ContractParameterITF eadRec) {
		parent = p;
		composedEAD = eadRec;
	}
	
	final RiskPortfolio parent;
	final ContractParameterITF composedEAD;

}
