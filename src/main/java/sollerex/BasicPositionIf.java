package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.math.BigDecimal;

public interface BasicPositionIf {
	/**
	 * Returns ConID of the position.
	 * 
	 * @return ConID of the position
	 */
	ContractID getConid();
	
	/**
	 * Returns ID of generic ultimate underlying
	 * 
	 * @return generic ultimate underlying ID
	 */
	ContractID getGenericUltimateUnderid();

	/**
	 * Returns AssetType of the position.
	 * 
	 * @return AssetType of the position
	 */
	AssetType getAssetType();

	/**
	 * Returns Multiplier of the position.
	 * 
	 * @return Multiplier of the position
	 */
	double getMultiplier();

	/**
	 * Returns the price per contract of the position (for types FUT and OPT) or per unit (otherwise).
	 * Price might be invalid.
	 * 
	 * @return price of the position
	 */
	double getPrice();

	BigDecimal getSize();

	/**
	 * Returns the market value of the position.
	 * Value might be invalid.
	 * 
	 * @return market value of the position
	 */
	double getValue();
	
	/**
	 * Returns the currency of the position.
	 * 
	 * @return the currency of the position
	 */
	Currency getCurrency();
}
