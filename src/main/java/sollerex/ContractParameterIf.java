package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;

public interface ContractParameterIf {

	/**
	 * Returns the ConID of the contract.
	 * 
	 * @return ConID of the contract
	 */
	public abstract ContractID getConid();
	
	/**
	 * Returns the native currency of this contract.
	 * 
	 * @return the native currency of this contract 
	 */
	public abstract Currency getCurrency();

	/**
	 * Returns the foreigncurrency of this contract.
	 * 
	 * @return the foreigncurrency of this contract
	 */
	public abstract Currency getForeignCurrency();

	/**
	 * Returns the strike price of a FUT, FOP or an option on a SSF (single stock future on index), otherwise null.
	 * 
	 * @return the strike price of a FUT, FOP or an option on a SSF (single stock future on index), or null
	 */
	public abstract BigDecimal getStrike();

	/**
	 * Returns the multiplier of the contract.
	 * 
	 * Examples:
	 *   FUT, OPT, FOP, WAR, IOPT : positive value, e.g. non-zero value
	 *   STK, CASH                : one 
	 * 
	 * @return multiplier of the contract, as positive value
	 */
	public abstract double getMultiplier();

	/**
	 * Returns the expiration (last trading day) of the contract in case OPT or FOP. May represent a whole
	 * month or week in case of monthly or weekly options. Returns null otherwise.
	 * 
	 * @return expiration (last trading day) of the contract in case OPT or FOP, otherwise null
	 */
	public abstract Expiry getExpiry();

	/**
	 * Represents the sign of the option: Call or Put.
	 */
	public enum Right {
		Call, Put;
	}

	/**
	 * Returns the sign of the option (Call/Put) in case: OPT, FOP or WAR. Returns null otherwise.
	 * 
	 * @return sign of the option in case OPT, FOP, WAR, otherwise null
	 */
	public abstract Right getRight();

	/**
	 * Returns a human readable string identifying this contract (combines the contract's symbol, secType, expiry, strike, and right)
	 * used for logging
	 * 
	 * @return the human readable string identifying this contract
	 */
	public abstract String getLabel();

	/**
	 * Returns the ConID of an underlying contract. May be null. Not allowed for STK, CASH and WAR contracts.
	 * 
	 * @return ConID of an underlying contract that may be null
	 */
	public abstract ContractID getUnderlyingConid();
	
	/**
	 * Returns the security type of the contract.
	 * 
	 * @return the security type of the contract
	 */
	public AssetType getAssetType();

	/**
	 * Returns the correlation of stock to index or other.
	 * 
	 * @return the correlation value of this stock in relation to index or other
	 */
	public double getCorrelation();

	/**
	 * Returns the beta of a given conid.
	 * 
	 * @param conid conid of the index or other correspond to our stock
	 * @return the beta value
	 */
	public double getBeta(ContractID conid);
	
	/**
	 * Returns the single stock future info of the ultimate generic underlying.
	 * 
	 * @return the generic contract of the ultimate generic underlying
	 */
	public ContractParameterIf getGenericUltimateUnderlying();
	
	public boolean hasEconomicValueRule();
}
