/*
 * Builds the engine's view of a contract from a Contract2. The constructor copies the conid,
 * recursively builds a ContractInfo for each underlying, and stores the multiplier and settlement
 * currency as attributes. Asset type and product category are derived from the security type on
 * every call, and getGenericUltimateUnderlying walks the chain of underlyings to its end.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.math.BigDecimal;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

import jclient.Contract2;
import jfix.SecType;

/**
 * The risk engine's parameters of one contract (multiplier, strike, right, currencies), made from
 * the program's contract, with the contract parameters of its underlying.
 */
public class ContractInfo extends ExtAttrSeqMapImplBase implements ContractParameter {
	private final Contract2 contract;
	private final ContractID conid;
	private final ContractInfo underlying;

	public ContractInfo( Contract2 contract) {
		super( new EADSeqSet());
		this.contract = contract;
		this.conid = new ContractID( contract.getConid());
		// The recursion builds the whole chain at once: an option on a future gets the future's
		// ContractInfo, which builds its own underlying in turn.
		this.underlying = contract.getUnderlying() == null ? null : new ContractInfo( contract.getUnderlying());
		// A multiplier of 0 is stored as 1. For example, multiplier 0 gives BigDecimal 1, while
		// 100 stays 100.
		setExtAttrByEAD( ContractParameterDescriptors.MULTIPLIER, BigDecimal.valueOf( contract.getMultiplier() == 0 ? 1 : contract.getMultiplier()));
		// A null or empty currency string leaves the settlement currency attribute unset.
		if (contract.getCurrency() != null && contract.getCurrency().length() > 0)
			setExtAttrByEAD( ContractParameterDescriptors.SETTLEMENT_CURRENCY, new Currency( contract.getCurrency()));
	}

	/** A cash (forex) contract. */
	public static boolean isCash( Contract2 contract) {
		return contract != null && (contract.getSecType() == SecType.CASH || contract.getSecType() == SecType.FX);
	}

	public Contract2 getContract() { return contract; }
	public String getLabel() { return contract.getSymbol() + " " + contract.getSecType(); }
	public String getDescription() { return contract.getDescription(); }
	public ContractID getConid() { return conid; }
	public boolean hasUnderlying() { return underlying != null; }
	public ContractInfo getUnderlying() { return underlying; }

	public ContractInfo getGenericUltimateUnderlying() {
		ContractInfo c = this;
		while (c.underlying != null)
			c = c.underlying;
		return c;
	}

	// guess: stocks and the other types the engine prices directly have no asset type of their own
	public Contract.AssetType getAssetType() {
		// Only OPT, FOP, WAR, FUT and IND map to an asset type; every other security type,
		// including bonds and cash, gives null.
		SecType t = contract.getSecType();
		if (t == SecType.OPT) return Contract.AssetType.OPT;
		if (t == SecType.FOP) return Contract.AssetType.FOP;
		if (t == SecType.WAR) return Contract.AssetType.WAR;
		if (t == SecType.FUT) return Contract.AssetType.FUT;
		if (t == SecType.IND) return Contract.AssetType.IND;
		return null;
	}

	/**
	 * IND has an asset type but is not counted as a derivative.
	 */
	public boolean isDerivative() { return getAssetType() != null && getAssetType() != Contract.AssetType.IND; }

	public ProductCategory getProductCategory() {
		// Cash is tested first because cash contracts have no asset type; without this test they
		// would reach the null branch and be classed as Equity.
		if (isCash( contract)) return ProductCategory.Forex;
		Contract.AssetType t = getAssetType();
		if (t == null) return contract.getSecType() == SecType.BOND ? ProductCategory.Bond : ProductCategory.Equity;
		switch (t) {
			case OPT: case WAR: return ProductCategory.Option;
			case FOP: return ProductCategory.FutureOption;
			case FUT: return ProductCategory.Future;
			default: return ProductCategory.Index;
		}
	}

	@Override
	public String toString() { return getLabel() + "(" + conid + ")"; }
}
