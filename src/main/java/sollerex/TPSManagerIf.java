package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

/**
 * A manager of TPS (handle/correlation) that hooks on a scenario package
 *
 */
public interface TPSManagerIf {

	/**
	 * Passed on as the dynamic flag when price scan handles are requested.
	 */
	public boolean isDynamic();
	
	/**
	 * Return conversion rate from the given currency into the common currency 
	 * 
	 * @param underlyingconid the underlying conid
	 * @param ccy the currency to convert from
	 * @return conversion rate into common currency
	 */
	public double getConversionRate(ContractID underlyingconid, Currency ccy);
	
	/**
	 * Converts a currency into the common currency without naming an underlying.
	 */
	public double getConversionRate(Currency ccy);
	
	public Currency getBaseCurrency();
			
	/**
	 * May return null; callers then use the portfolio name as scenario.
	 */
	public String getScenarioForConid(ContractID conid);

	/**
	 * @return the name of the portfolio
	 */
	public String getPortfolioName();

	public ContractID getReferenceContractID();
	
}
