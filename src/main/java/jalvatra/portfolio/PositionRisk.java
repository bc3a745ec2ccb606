/*
 * Holds one contract's risk attributes in a descriptor-backed attribute map. It also keeps the
 * contract parameter, its underlying, the underlying's risk, and the mark and last prices.
 * ALL_EADS lists every descriptor, but an instance supports only the descriptors in the set it was
 * built with. applyBeta adds one beta to the per-underlying beta map by storing a new copy rather
 * than changing the map in place. linkToUnderlying points two risks at the same underlying.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskMeasureValue;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * The risk values of one contract (greeks, volatilities, betas, price scans) with its mark and
 * last price.
 */
public class PositionRisk extends ExtAttrSeqMapImplBase implements RiskMeasureITF {
	/** Every risk value the engine keeps. */
	public static final EADSeqSet ALL_EADS = new EADSeqSet( RiskMeasureDescriptors.EXPOSURE, RiskMeasureDescriptors.DELTA,
		RiskMeasureDescriptors.GAMMA, RiskMeasureDescriptors.THETA, RiskMeasureDescriptors.RHO, RiskMeasureDescriptors.FUGIT,
		RiskMeasureDescriptors.IMPLIED_VOLATILITY, RiskMeasureDescriptors.TWS_HISTORICAL_VOLATILITY,
		RiskMeasureDescriptors.TWS_CLOSE_HISTORICAL_VOLATILITY, RiskMeasureDescriptors.BASE_DATE, RiskMeasureDescriptors.BETA,
		RiskMeasureDescriptors.CLS_PRICE_SCAN, RiskMeasureDescriptors.DYN_PRICE_SCAN);

	private ContractParameterITF contractParameter;
	private ContractParameterITF underlying;
	private PositionRisk underlyingRisk;
	/**
	 * Starts as INVALID_VALUE, and setMarkPrice maps null back to INVALID_VALUE, so getMarkPrice
	 * never returns null.
	 */
	private RiskMeasureValue markPrice = RiskMeasureValue.INVALID_VALUE;
	/**
	 * NaN until a last price is set.
	 */
	private double lastPrice = Double.NaN;

	public PositionRisk( EADSeqSet eads) { super( eads); }

	/** Records the contract's beta against the underlying; false when the risk keeps no betas. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static boolean applyBeta( ContractID underlying, double beta, PositionRisk risk) {
		// A null risk, or one built without BETA in its descriptor set, records nothing and
		// returns false.
		if (risk == null || !risk.isExtendedAttributeSupported( RiskMeasureDescriptors.BETA))
			return false;
		Map betas = risk.getExtendedAttribute( RiskMeasureDescriptors.BETA);
		// The stored map is copied before the put, so a map handed out earlier is not changed. For
		// example, betas {A=0.8} plus (B, 1.2) stores a new map {A=0.8, B=1.2}.
		betas = betas == null ? new HashMap() : new HashMap( betas);
		// An existing beta for the same underlying is overwritten.
		betas.put( underlying, beta);
		risk.setExtAttrByEAD( RiskMeasureDescriptors.BETA, betas);
		return true;
	}

	/** The risk values of an option-like contract follow its underlying's. */
	protected void linkToUnderlying( ContractParameterITF underlying, PositionRisk risk) {
		// Sets the underlying on both this risk and the given one; underlyingRisk is left as it
		// was.
		this.underlying = underlying;
		risk.underlying = underlying;
	}

	public ContractParameterITF getContractParameter() { return contractParameter; }
	public void setContractParameter( ContractParameterITF p) { contractParameter = p; }
	public ContractParameterITF getUnderlying() { return underlying; }
	public PositionRisk getUnderlyingRisk() { return underlyingRisk; }
	public void setUnderlyingRisk( PositionRisk r) { underlyingRisk = r; }
	public RiskMeasureValue getMarkPrice() { return markPrice; }
	public void setMarkPrice( RiskMeasureValue v) { markPrice = v == null ? RiskMeasureValue.INVALID_VALUE : v; }
	public double getLastPrice() { return lastPrice; }
	public void setLastPrice( double v) { lastPrice = v; }
}
