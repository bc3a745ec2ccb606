/*
 * Ties a ContractInfo to its PositionRisk and to the ContractRisk of its underlying, forming a
 * chain that getGenericUltimateUnderlyingRisk walks to its end. The constructor wires up the risk
 * object: it creates a PositionRiskMeasure when none is given, points it at this contract unless
 * it already has one, and hands it the underlying's risk.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;
import jalvatra.api.ProductPortfolioITF.ProductCategory;

/**
 * The risk of one contract: its parameters, its risk values, and the risk of the contract it is
 * part of (parent) and of its primary underlying.
 */
public class ContractRisk extends ExtAttrSeqMapImplBase implements ContractRiskITF {
	private final ContractInfo contract;
	private final PositionRisk risk;
	private ContractRisk parent;
	private ContractRisk underlying;

	public ContractRisk( ContractInfo contract, PositionRisk risk, ContractRisk underlying) {
		super( new EADSeqSet( RiskPositionDescriptors.DEFAULT_OSA_RISK_POSITION_EAD));
		this.contract = contract;
		this.risk = risk == null ? new PositionRiskMeasure( PositionRisk.ALL_EADS) : risk;
		// A contract parameter already set on a passed-in risk object is kept, not replaced by
		// this contract.
		if (this.risk.getContractParameter() == null)
			this.risk.setContractParameter( contract);
		this.underlying = underlying;
		if (underlying != null)
			this.risk.setUnderlyingRisk( underlying.getRisk());
	}

	public ContractInfo getContract() { return contract; }
	@Override
	public ContractInfo getContractParameter() { return contract; }
	public ContractID getContractId() { return contract.getConid(); }
	public ProductCategory getCategory() { return contract.getProductCategory(); }
	public PositionRisk getRisk() { return risk; }
	public PositionRisk getRiskMeasure() { return risk; }
	public ContractRisk getParentRisk() { return parent; }
	/**
	 * The parent is not set by the constructor, so it stays null until a caller links it here.
	 */
	public void setParentRisk( ContractRisk parent) { this.parent = parent; }
	public ContractRisk getPrimaryUnderlying() { return underlying; }
	public ContractRisk getUnderlyingRisk() { return underlying; }
	/** A contract with no underlying heads its tree. */
	public boolean isTopLevel() { return underlying == null; }

	/**
	 * Stops at the first risk with no primary underlying; that is this object itself when it has
	 * none.
	 */
	public ContractRisk getGenericUltimateUnderlyingRisk() {
		ContractRisk r = this;
		while (r.getPrimaryUnderlying() != null)
			r = r.getPrimaryUnderlying();
		return r;
	}

	@Override
	public String toString() { return "risk of " + contract; }
}
