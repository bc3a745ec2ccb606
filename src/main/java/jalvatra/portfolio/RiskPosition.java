/*
 * Holds a contract's engine risk as a real-portfolio position: size, the fixed-size and closed
 * flags, portfolio name and account id sit beside the ContractRisk state of the base class. Built
 * from a Contract2, it builds its underlying's RiskPosition recursively, so a chain of underlyings
 * becomes a chain of positions. Price scan, multiplier and forex checks read extended attributes
 * of the risk or the contract. The size field and its setter keep size non-null, with zero
 * standing for none.
 */
package jalvatra.portfolio;

import calvarel.ia.TheoreticalPriceSet;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPositionITF;
import jclient.Contract2;

/**
 * The engine's risk of one contract as a held position: the contract risk with its size, its
 * position id and the price scans of its scenario ("" for the real portfolio).
 */
public class RiskPosition extends ContractRisk implements RiskPositionITF, PositionKey.Keyed {
	private BigDecimal size = BigDecimal.ZERO;
	private boolean fixedSize;
	private boolean closed;
	private String portfolioName = "";
	private String accountId;

	public RiskPosition( Contract2 position) {
		// Recurses through getUnderlying until a contract has none, so each level gets its own
		// RiskPosition. The risk argument is null here and is handed on as such to ContractRisk.
		this( new ContractInfo( position), null,
			position.getUnderlying() == null ? null : new RiskPosition( position.getUnderlying()));
	}

	public RiskPosition( ContractInfo contract, PositionRisk risk, RiskPosition primaryUnderlying) {
		super( contract, risk, primaryUnderlying);
	}

	@Override
	public RiskPosition getPrimaryUnderlying() { return (RiskPosition) super.getPrimaryUnderlying(); }
	@Override
	public RiskPosition getContractRisk() { return this; }
	@Override
	public String getPortfolioName() { return portfolioName; }
	public void setPortfolioName( String name) { portfolioName = name; }
	@Override
	public String getSymbol() { return getContract().getContract().getSymbol(); }
	@Override
	public PositionKey getPositionKey() { return new PositionKey( getContractId().getConid(), null); }
	public String getPositionId() { return String.valueOf( getContractId().getConid()); }

	/** The scenario the position is priced in: none for the real portfolio. */
	public String getScenarioID() { return ""; }
	public ContractID getPriceSetKey() { return getContractId(); }

	/** The latest price scan: the dynamic one once it came, else the closing one. */
	public TheoreticalPriceSet getPriceSet() {
		// The dynamic scan wins whenever it is present. If neither scan was set, the result is
		// null.
		TheoreticalPriceSet dyn = getRisk().getExtendedAttribute( RiskMeasureDescriptors.DYN_PRICE_SCAN);
		return dyn != null ? dyn : getRisk().getExtendedAttribute( RiskMeasureDescriptors.CLS_PRICE_SCAN);
	}

	/** A forex position: its contract has a foreign currency. */
	public boolean isFxPosition() {
		// A cash contract counts as forex even without a foreign currency attribute.
		return ContractInfo.isCash( getContract().getContract())
			|| getContract().getExtendedAttribute( ContractParameterDescriptors.FOREIGN_CURRENCY) != null;
	}

	public BigDecimal getPositionSize() { return size; }
	public ContractID getConid() { return getContractId(); }
	public double getMultiplier() {
		BigDecimal m = getContract().getExtendedAttribute( ContractParameterDescriptors.MULTIPLIER);
		// A missing multiplier counts as 1, so values scaled by it stay unchanged; an attribute of
		// 100 yields 100.0.
		return m == null ? 1 : m.doubleValue();
	}
	public String getDisplayName() { return getContract().getLabel(); }
	public String getAccountId() { return accountId; }
	public void setAccountId( String accountId) { this.accountId = accountId; }
	public boolean hasFixedSize() { return fixedSize; }
	public void setFixedSize( boolean fixedSize) { this.fixedSize = fixedSize; }
	public BigDecimal getSize() { return size; }
	/**
	 * Null is stored as zero, which keeps getSize and getPositionSize, both backed by this field,
	 * non-null.
	 */
	public void setSize( BigDecimal size) { this.size = size == null ? BigDecimal.ZERO : size; }
	public boolean isClosed() { return closed; }
	public void setClosed( boolean closed) { this.closed = closed; }
}
