package rallero;

import jclient.ContractRef;

/**
 * Source of a quote value.
 */
public interface QuoteSource {
	/**
	 * Returns the type of quote
	 */
	public ContractRef getQuoteType();
	
	/**
	 * Returns the price for quote
	 */
	public double getPrice();
}
