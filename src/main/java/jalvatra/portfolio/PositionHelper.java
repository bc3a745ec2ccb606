/*
 * A thin subclass of RiskPositionImpl that passes every argument through. Its shorter constructor
 * is for positions built without an origin.
 */
package jalvatra.portfolio;

import java.math.BigDecimal;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPositionDescriptors;

/** A position as the portfolio feed makes it from a contract's risk. */
public class PositionHelper extends RiskPositionImpl {
	/**
	 * The descriptor set PositionSubscriber gives the positions it builds.
	 */
	public static final EADSeqSet DEFAULT_EAD_SET = new EADSeqSet( RiskPositionDescriptors.DEFAULT_OSA_RISK_POSITION_EAD);

	public PositionHelper( RiskPosition risk, BigDecimal size, EADSeqSet eads, ProductPortfolio pp, boolean expiryBucket, boolean fixedSize) {
		// Delegates with a null origin.
		this( risk, size, eads, pp, expiryBucket, fixedSize, null);
	}

	public PositionHelper( RiskPosition risk, BigDecimal size, EADSeqSet eads, ProductPortfolio pp, boolean expiryBucket, boolean fixedSize, Object origin) {
		super( risk, size, eads, pp, expiryBucket, fixedSize, origin);
	}
}
