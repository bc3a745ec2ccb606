/*
 * One portfolio row built over a shared RiskPosition. The row keeps its own size, price, origin
 * and expiry-bucket flag, while contract data, category and risk figures are read through the
 * RiskPosition and its PositionRisk. Row attributes such as the resolve status live in the base
 * class's extended attribute map, made with the eads given at construction. Resolution is judged
 * from that status together with the closing price scan on the risk. The summary string gathers
 * the main figures in one line.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PositionStatus;

import java.math.BigDecimal;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;
import jclient.Contract2;

/**
 * A position of a risk portfolio: a size held in one contract's risk, in one category portfolio,
 * with the position's own attributes (status, cash, average cost ...).
 */
public class RiskPositionImpl extends ExtAttrSeqMapImplBase implements PositionKey.Keyed {
	private final RiskPosition risk;
	private final ProductPortfolio productPortfolio;
	private final boolean expiryBucket;
	private final boolean fixedSize;
	private final Object origin;
	private BigDecimal size;
	private BigDecimal price;

	public RiskPositionImpl( RiskPosition risk, BigDecimal size, EADSeqSet eads, ProductPortfolio pp, boolean expiryBucket, boolean fixedSize, Object origin) {
		super( eads);
		this.risk = risk;
		// A null size is stored as zero, so isClosed can call signum without a null check.
		this.size = size == null ? BigDecimal.ZERO : size;
		this.productPortfolio = pp;
		this.expiryBucket = expiryBucket;
		this.fixedSize = fixedSize;
		this.origin = origin;
	}

	public RiskPosition getContractRisk() { return risk; }
	public RiskPosition getRisk() { return risk; }
	public RiskPosition getRiskPosition() { return risk; }
	public PositionRisk getPositionRisk() { return risk.getRisk(); }
	public ContractInfo getContractInfo() { return risk.getContractParameter(); }
	public Contract2 getContract() { return risk.getContract().getContract(); }
	public ProductPortfolio getProductPortfolio() { return productPortfolio; }
	public Object getOrigin() { return origin; }
	@Override
	public ContractID getContractId() { return risk.getContractId(); }
	@Override
	public String getPortfolioName() { return productPortfolio == null ? risk.getPortfolioName() : productPortfolio.getParent().getPortfolioName(); }
	@Override
	public String getSymbol() { return getContract().getSymbol(); }
	public String getDescription() { return getContractInfo().getDescription(); }
	public String getDisplayName() { return risk.getContractParameter().getLabel(); }
	/**
	 * Same choice as the portfolio name: the risk's category only when there is no product
	 * portfolio.
	 */
	public ProductPortfolioITF.ProductCategory getProductCategory() { return productPortfolio == null ? risk.getCategory() : productPortfolio.getProductCategory(); }
	/**
	 * Expiry-bucket rows add ":EXP", so conid 1234 gives "1234" for the plain row and "1234:EXP"
	 * for its bucket, and the two rows get different position ids.
	 */
	public String getPositionId() { return getContractId().getConid() + (expiryBucket ? ":EXP" : ""); }
	@Override
	public PositionKey getPositionKey() { return new PositionKey( getContractId().getConid(), getPositionId()); }
	public PositionKey getKey() { return getPositionKey(); }
	public boolean isExpiryBucket() { return expiryBucket; }
	public boolean hasFixedSize() { return fixedSize; }
	public BigDecimal getPositionSize() { return size; }
	public void setPositionSize( BigDecimal size) { this.size = size == null ? BigDecimal.ZERO : size; }
	/**
	 * Closed exactly when the size is zero. Unlike RiskPosition, there is no separate closed flag.
	 */
	public boolean isClosed() { return size.signum() == 0; }
	public BigDecimal getPrice() { return price; }
	public void setPrice( BigDecimal price) { this.price = price; }

	public double getMultiplier() {
		BigDecimal m = getContractInfo().getExtendedAttribute( ContractParameterDescriptors.MULTIPLIER);
		return m == null ? 1 : m.doubleValue();
	}

	public String getResolveStatus() {
		String s = getExtendedAttribute( RiskPositionDescriptors.POSITION_STATUS);
		// A row with no status attribute yet reads as PENDING.
		return s == null ? PositionStatus.PENDING.name() : s;
	}

	/** Priced, with the closing price scan in. */
	public boolean isFullyResolved() {
		// Both checks are needed: a PRICED status whose risk has no closing scan yet still counts
		// as not resolved.
		return PositionStatus.PRICED.name().equals( getResolveStatus())
			&& getPositionRisk().getExtendedAttribute( RiskMeasureDescriptors.CLS_PRICE_SCAN) != null;
	}

	/**
	 * Only NOT_MODELED counts as a warning; PENDING and every other status do not.
	 */
	public boolean hasWarnings() { return PositionStatus.NOT_MODELED.name().equals( getResolveStatus()); }

	public String getRiskSummary() {
		PositionRisk r = getPositionRisk();
		// Delta and gamma print as null when the risk has no such attribute.
		return getDisplayName() + "(" + getContractId() + ") " + getProductCategory() + " sz=" + size + " status=" + getResolveStatus()
			+ " mark=" + r.getMarkPrice() + " delta=" + r.getExtendedAttribute( RiskMeasureDescriptors.DELTA)
			+ " gamma=" + r.getExtendedAttribute( RiskMeasureDescriptors.GAMMA);
	}

	@Override
	public String toString() { return getPositionKey() + " " + getDisplayName() + " sz=" + size; }
}
