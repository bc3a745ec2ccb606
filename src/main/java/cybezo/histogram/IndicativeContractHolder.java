/*
 * Keeps the outcome of a contract resolution: the resolved contract, null after a failure, or the
 * constructor's contract when no indicative contract is needed. getContract returns null until a
 * callback arrives.
 */
package cybezo.histogram;

import jclient.Contract2;

public class IndicativeContractHolder implements ContractCallback {
	private Contract2 contract;
	private final Contract2 initialContract;

	public Contract2 getContract() {
		return contract;
	}

	public IndicativeContractHolder(final Contract2 contract) {
		initialContract = contract;
	}

	@Override
	public void onFailure(final String msg) {
		contract = null;
	}

	@Override
	public void onContract(final Contract2 resolvedContract) {
		contract = resolvedContract;
	}

	@Override
	public void onIndicativeContractNotRequired() {
		contract = initialContract;
	}
}
