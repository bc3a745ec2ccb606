package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;

import java.util.List;

import calvarel.ia.PriceVarianceRelation;

/**
 * Inputs for one aggregated price scan over a portfolio. The per-conid lookups may return null, so
 * callers must check before use, as the request and pscan code does for contract parameters.
 */
public interface AggregatedPricescanRequestIf {

	/**
	 * Returns the list of the positions in the portfolio inputed to this request.
	 * 
	 */
	List<BasicPositionIf> getPositions();	
	
	/**
	 * Returns the base date of this request.
	 * 
	 * @return base date
	 */
	Expiry getBaseDate();
	
	/**
	 * Returns the base currency for this portfolio.
	 * 
	 * @return the base currency
	 */
	Currency getBaseCurrency();

	/**
	 * Returns the Conid for the underlying selected by user for specific risk product
	 * to be calculated on.
	 * 
	 * @return the selected underlying conid by user for selected risk product
	 */
	ContractID getSelectedUnderlyingConid();

	/**
	 * Returns the PriceVarianceRelation for the corresponding
	 * position id (underConid). Can return null.
	 * 
	 * @param conid	positionId representing underlying contract ID (underConid)
	 * @return PriceVarianceRelation or null
	 */
	PriceVarianceRelation getPrimaryInfo(ContractID conid);

	/**
	 * Returns string representation of the valid member attributes of corresponding conid contract.
	 * 
	 * @param conid	contract
	 * @return debug string of corresponding conid contract
	 */
	String getDebugStringForContract(ContractID conid);
	
	/**
	 * Returns true if this contract is in price invalid state.
	 * 
	 * @param conid	contract
	 * @return true, if the given contract has a price not valid calculation category
	 */
	boolean isPriceInvalidCategory(ContractID conid);
	
	/**
	 * Returns the underlying valid ContractParameterIf for the corresponding
	 * position id (underConid). Can return null.
	 * 
	 * @param conid	positionId representing underlying contract ID (underConid)
	 * @return ContractParameterIf or null
	 */
	ContractParameterIf getContractParam(ContractID conid);
	
	/**
	 * Returns the underlying valid last price for the corresponding
	 * position id (underConid). Can return null.
	 *
	 * @param conid	positionId representing underlying contract ID (underConid)
	 * @return price or null
	 */
	Double getPrice(ContractID conid);

	/**
	 * Returns the underlying valid implied volatility for the corresponding
	 * position id (underConid). Can return null.
	 *
	 * @param conid	positionId representing underlying contract ID (underConid)
	 * @return implied volatility or null
	 */	
	Double getImpliedVolatility(ContractID conid);

	/**
	 * Returns the valid conversion factor of the given currency to base currency.
	 *
	 * @param cur		currency to get conversion factor for
	 * @return conversion factor
	 */
	double getConversionRate(Currency cur);

	/**
	 * Returns the valid interest rate of the given currency.
	 *
	 * @param cur		currency to get interest rate for
	 * @return interest rate
	 */
	InterestRate getInterestRate(Currency cur);
}
