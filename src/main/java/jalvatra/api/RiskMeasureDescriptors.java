/*
 * Defines one shared descriptor for each risk value, together with the class its value is cast to.
 * Readers must pass these exact objects to getExtendedAttribute: descriptors have no equals of
 * their own, so a new descriptor with the same name would not match.
 */
package jalvatra.api;

import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

import com.ib.jolt.ref.time.Expiry;

/**
 * The risk values the engine keeps for a contract: the greeks, exposure, volatilities, betas by
 * index and the price scans (closing and dynamic).
 */
public final class RiskMeasureDescriptors {
    /**
     * Scalar measures are Double objects, so a value not yet present reads as null;
     * ContractRiskMeasure.isVolatilityReady relies on this for the volatilities.
     */
    public static final ExtendedAttributeDescriptor<Double> EXPOSURE = new ExtendedAttributeDescriptor<>("EXPOSURE", Double.class);
    public static final ExtendedAttributeDescriptor<Double> DELTA = new ExtendedAttributeDescriptor<>("DELTA", Double.class);
    public static final ExtendedAttributeDescriptor<Double> GAMMA = new ExtendedAttributeDescriptor<>("GAMMA", Double.class);
    public static final ExtendedAttributeDescriptor<Double> THETA = new ExtendedAttributeDescriptor<>("THETA", Double.class);
    public static final ExtendedAttributeDescriptor<Double> RHO = new ExtendedAttributeDescriptor<>("RHO", Double.class);
    public static final ExtendedAttributeDescriptor<Double> FUGIT = new ExtendedAttributeDescriptor<>("FUGIT", Double.class);
    public static final ExtendedAttributeDescriptor<Double> IMPLIED_VOLATILITY = new ExtendedAttributeDescriptor<>("IMPLIED_VOLATILITY", Double.class);
    public static final ExtendedAttributeDescriptor<Double> TWS_HISTORICAL_VOLATILITY = new ExtendedAttributeDescriptor<>("TWS_HISTORICAL_VOLATILITY", Double.class);
    public static final ExtendedAttributeDescriptor<Double> TWS_CLOSE_HISTORICAL_VOLATILITY = new ExtendedAttributeDescriptor<>("TWS_CLOSE_HISTORICAL_VOLATILITY", Double.class);
    public static final ExtendedAttributeDescriptor<Expiry> BASE_DATE = new ExtendedAttributeDescriptor<>("BASE_DATE", Expiry.class);
    /** Betas of the contract, by the conid of the index they were measured against. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static final ExtendedAttributeDescriptor<Map> BETA = new ExtendedAttributeDescriptor<>("BETA", Map.class);
    /**
     * The closing and dynamic price scans share the TheoreticalPriceSet type, so only the
     * descriptor object tells them apart.
     */
    public static final ExtendedAttributeDescriptor<TheoreticalPriceSet> CLS_PRICE_SCAN = new ExtendedAttributeDescriptor<>("CLS_PRICE_SCAN", TheoreticalPriceSet.class);
    public static final ExtendedAttributeDescriptor<TheoreticalPriceSet> DYN_PRICE_SCAN = new ExtendedAttributeDescriptor<>("DYN_PRICE_SCAN", TheoreticalPriceSet.class);

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private RiskMeasureDescriptors() {
    }
}
