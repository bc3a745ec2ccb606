/*
 * Immutable pairing of a contract reference and a price, returned through the QuoteSource getters
 * and both set once by the constructor.
 */
package rallero;

import jclient.ContractRef;

public class ContractPrice2 implements QuoteSource {
	private final double price;
	private final ContractRef contract;

	@Override
	public double getPrice() {
		return price;
	}

	@Override
	public ContractRef getQuoteType() {
		return contract;
	}

	public ContractPrice2(ContractRef contractRef, double value) {
		contract = contractRef;
		price = value;
	}
}
